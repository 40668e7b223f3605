/*
 * Login request body; Gson writes the three fields under the JSON keys number, device_token and
 * device_name.
 */
package com.galrevia.web3vpn.net

import com.google.gson.annotations.SerializedName

data class AuthBody(
    @SerializedName("number") val serial: String,
    @SerializedName("device_token") val deviceKey: String,
    @SerializedName("device_name")val codeName: String
) {
    override fun toString(): String {
        return "AuthBody(serial=$serial, deviceKey=$deviceKey, codeName=$codeName)"
    }
}
