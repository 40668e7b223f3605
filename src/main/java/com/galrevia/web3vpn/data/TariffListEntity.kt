/*
 * Holds one tariff: its id is the Room primary key, and its name, duration and cost may be null.
 */
package com.galrevia.web3vpn.data

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.Expose

@Entity(tableName = "tariff_list")
data class TariffListEntity(
    @PrimaryKey
    @Expose val id: Int,
    @Expose val name: String?,
    @Expose val duration: Int?,
    @Expose val cost: Double?
)
