/*
 * Defines one VPN server row, which Room maps to vpn_table columns and Gson maps to JSON keys,
 * plus a way to compare two rows' server details.
 */
package com.galrevia.web3vpn.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Entity(tableName = "vpn_table")
data class ConfigEntity(
    @PrimaryKey
    @ColumnInfo(name = "vpn_id")
    @Expose
    @SerializedName("id") val id: Int,
    @Expose
    @SerializedName("name") val vpnName: String?,
    @Expose
    @SerializedName("country") val country: String?,
    @Expose
    @SerializedName("type") val type: String?,
    @Expose
    @SerializedName("configuration") var configuration: String?,
    @Expose
    @SerializedName("ip") val ip: String?,
    @ColumnInfo(name = "is_pro")
    @Expose
    @SerializedName("is_pro") val isPro: Boolean,
    val ping: String?
)

/**
 * Compares every field except id and ping, so two rows whose details match count as equal whatever
 * their id or ping values.
 */
fun ConfigEntity.isEqualTo(other: ConfigEntity): Boolean {
    return vpnName == other.vpnName &&
            country == other.country &&
            type == other.type &&
            configuration == other.configuration &&
            ip == other.ip &&
            isPro == other.isPro
}
