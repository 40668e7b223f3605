/*
 * Gson envelope for an account-info reply, holding the account record, an error flag and an
 * optional message.
 */
package com.galrevia.web3vpn.net.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class InfoAccountBaseResponse(
    @SerializedName("data")
    @Expose
    val info: AccountInfo,
    @SerializedName("errors")
    @Expose
    val error: Boolean,
    @SerializedName("message")
    @Expose
    val errorMessage: String?
){
    override fun toString(): String {
        // Prints the number and the expiry, for example "123 null" for an account without an
        // expiry date.
        return "${info.number} ${info.expiryDate}"
    }
}
