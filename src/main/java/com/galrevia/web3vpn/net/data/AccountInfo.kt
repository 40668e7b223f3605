/*
 * Gson model of one account record; expiryDate is nullable, so a record can arrive without an
 * expiry.
 */
package com.galrevia.web3vpn.net.data

import com.google.gson.annotations.SerializedName

data class AccountInfo(
    @SerializedName("number")
    val number: String,
    @SerializedName("device_name")
    val deviceName: String,
    @SerializedName("activated_at")
    val activatedAt: Long,
    @SerializedName("expiry_date")
    val expiryDate: Long?
)
