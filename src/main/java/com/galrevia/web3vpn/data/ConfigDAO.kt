/*
 * Reads and writes VPN server rows in vpn_table through Room, either by vpn_id or across the whole
 * table, as suspend, blocking or Flow queries. Two transactional methods build on the simpler
 * calls. One is a batch sync that applies deletes, updates and inserts in that order. The other
 * writes a configuration only when it has changed.
 */
package com.galrevia.web3vpn.data

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import kotlinx.coroutines.flow.Flow

@Dao
interface ConfigDAO {
    @Insert
    suspend fun insertAll(vararg configs: ConfigEntity)

    @Insert
    suspend fun insertAll(configs: List<ConfigEntity>)

    @Query("SELECT vpn_id FROM vpn_table")
    suspend fun getAllIdService(): List<Int>

    @Query("SELECT ip FROM vpn_table WHERE vpn_id = :lastedService")
    fun getServiceIpById(lastedService: Int): String?

    @Query("SELECT * FROM vpn_table ORDER BY vpn_id ASC")
    suspend fun getAll(): List<ConfigEntity>

    @Query("SELECT * FROM vpn_table ORDER BY vpn_id ASC")
    fun getAllFlow(): Flow<List<ConfigEntity>>

    @Insert
    suspend fun insert(config: ConfigEntity)

    @Delete
    suspend fun delete(config: ConfigEntity)

    @Query("UPDATE vpn_table SET ping = :ping WHERE vpn_id = :serverId")
    fun updatePingById(serverId: Int, ping: String)

    @Query("UPDATE vpn_table SET configuration = :config WHERE vpn_id = :serverId")
    fun updateConfigWG(serverId: Int, config: String)

    @Query("SELECT configuration FROM vpn_table WHERE vpn_id = :id")
    suspend fun getConfigurationById(id: Int): String?
    @Query("UPDATE vpn_table SET configuration = :newConfig WHERE vpn_id = :id")
    suspend fun updateConfiguration(id: Int, newConfig: String)

    @Query("SELECT * FROM vpn_table WHERE vpn_id = :serverId")
    suspend fun getByServerID(serverId: Int): ConfigEntity?

    @Query("SELECT * FROM vpn_table WHERE name = :vpnProfileName")
    suspend fun getByName(vpnProfileName: String): ConfigEntity?

    @Query("SELECT * FROM vpn_table WHERE vpn_id = :idService ")
    fun getConfigByIdFlow(idService: Int): Flow<ConfigEntity?>

    @Query("SELECT * FROM vpn_table WHERE type = :type")
    fun getAllWG(type: String = "wireguard"): List<ConfigEntity>

    @Query("SELECT * FROM vpn_table WHERE type IN ('ovpn', 'ovpn_tcp', 'ovpn_udp')")
    fun getAllOpenVPN(type: String = "wireguard"): List<ConfigEntity>

    @Update
    suspend fun updateAll(configs: List<ConfigEntity>)

    @Delete
    suspend fun deleteAll(configs: List<ConfigEntity>)

    @Transaction
    suspend fun syncTransaction(
        toInsert: List<ConfigEntity>,
        toUpdate: List<ConfigEntity>,
        toDelete: List<ConfigEntity>
    ) {
        if (toDelete.isNotEmpty()) {
            deleteAll(toDelete)
        }
        if (toUpdate.isNotEmpty()) {
            updateAll(toUpdate)
        }
        if (toInsert.isNotEmpty()) {
            insertAll(toInsert)
        }
    }

    /**
     * Comparing and writing inside one transaction keeps another write from landing between the
     * two. A missing id reads as null, which differs from newConfig, so the update runs but
     * matches no row.
     */
    @Transaction
    suspend fun updateConfigIfDifferent(id: Int, newConfig: String) {
        val currentConfig = getConfigurationById(id)
        if (currentConfig != newConfig) {
            updateConfiguration(id, newConfig)
        }
    }

    /**
     * Room stores Booleans as integers, so is_pro = 0 keeps the non-pro rows. ABS turns the text
     * ping into a number, so "45" sorts before "120". Returns null when no row qualifies.
     */
    @Query("SELECT * FROM vpn_table WHERE is_pro = 0 ORDER BY ABS(ping) ASC LIMIT 1")
    suspend fun findBestServer(): ConfigEntity?
}
