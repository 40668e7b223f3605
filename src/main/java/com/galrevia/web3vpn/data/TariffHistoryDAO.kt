/*
 * Inserts, lists and deletes tariff history rows in Room, and exposes the full history as a Flow
 * ordered by creation time.
 */
package com.galrevia.web3vpn.data

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface TariffHistoryDAO {
    /**
     * created_at is the primary key, so inserting a timestamp that is already stored aborts.
     */
    @Insert
    suspend fun insertAll(vararg tariffHistoryEntities: TariffHistoryEntity)

    @Insert
    suspend fun insert(tariffHistoryEntity: TariffHistoryEntity)

    @Query("SELECT * FROM history_tariff_list ORDER BY `created_at` ASC")
    fun getAllHistoryTariffFlow(): Flow<List<TariffHistoryEntity>>

    @Query("DELETE FROM history_tariff_list")
    suspend fun deleteAll()

    @Delete
    suspend fun delete(tariffHistoryEntity: TariffHistoryEntity)
}
