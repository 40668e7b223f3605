/*
 * Gson model of the configuration flags: a license key string and the apple_pay boolean.
 */
package com.galrevia.web3vpn.net.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ConfigurationModel(
    @SerializedName("license_key")
    @Expose
    val licenseKey: String,
    @SerializedName("apple_pay")
    @Expose
    val applePay: Boolean
)
