/*
 * Holds one tariff history row, with the created_at timestamp as its Room primary key. Gson maps
 * the snake_case JSON keys onto camelCase properties, and those property names also name the Room
 * columns, except created_at.
 */
package com.galrevia.web3vpn.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

@Entity(tableName = "history_tariff_list")
data class TariffHistoryEntity(
    @PrimaryKey
    @ColumnInfo(name = "created_at")
    @SerializedName("created_at") val createAt: Long,
    @SerializedName("tariff_name") val name: String?,
    @SerializedName("duration") val duration: Int?,
    @SerializedName("paid") val paid: Double?,
    @SerializedName("start_date") val startDate: Long,
    @SerializedName("expiry_date") val expiryDate: Long
)
