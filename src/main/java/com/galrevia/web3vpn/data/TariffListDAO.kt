/*
 * Inserts, reads and deletes tariff rows in Room, returning them ordered by id either once or as a
 * Flow that re-emits when the table changes.
 */
package com.galrevia.web3vpn.data

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface TariffListDAO {
    @Insert
    suspend fun insertAll(vararg tariffs: TariffListEntity)

    @Insert
    suspend fun insert(tariff: TariffListEntity)

    @Query("SELECT * FROM tariff_list ORDER BY id ASC")
    suspend fun getAll(): List<TariffListEntity>

    @Query("SELECT * FROM tariff_list ORDER BY id ASC")
    fun getAllListTariffFlow(): Flow<List<TariffListEntity>>

    /**
     * Empties the whole table in one statement.
     */
    @Query("DELETE FROM tariff_list")
    suspend fun deleteAll()

    @Delete
    suspend fun delete(tariff: TariffListEntity)
}
