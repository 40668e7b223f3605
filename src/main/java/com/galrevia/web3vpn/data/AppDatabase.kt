/*
 * Declares the Room database that holds the VPN server, tariff list and tariff history tables, and
 * hands out one DAO per table.
 */
package com.galrevia.web3vpn.data

import androidx.room.Database
import androidx.room.RoomDatabase

@Database(entities = [ConfigEntity::class, TariffListEntity::class, TariffHistoryEntity::class], version = 1, exportSchema = false)
abstract class AppDatabase : RoomDatabase() {
    abstract fun configDao(): ConfigDAO
    abstract fun tariffListDao(): TariffListDAO
    abstract fun historyTariffDao(): TariffHistoryDAO
}
