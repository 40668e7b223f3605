/*
 * Carries the number issued at registration, read from the JSON key number.
 */
package com.galrevia.web3vpn.net

import com.google.gson.annotations.SerializedName

data class RegisterModel(
    @SerializedName("number") val number: String
) {
    override fun toString(): String {
        return "RegisterModel(number=$number)"
    }
}
