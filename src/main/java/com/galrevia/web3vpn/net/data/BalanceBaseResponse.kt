/*
 * Gson envelope for a balance reply, holding the balance object, an error flag and an optional
 * message.
 */
package com.galrevia.web3vpn.net.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class BalanceBaseResponse(
    @SerializedName("data")
    @Expose
    val balanceResponse: BalanceResponse,
    @SerializedName("errors")
    @Expose
    val error: Boolean,
    @SerializedName("message")
    @Expose
    val errorMessage: String?
){
    override fun toString(): String {
        // Prints only the balance, so 2.5 gives "2.5" and a missing balance gives "null".
        return balanceResponse.balance.toString()
    }
}
