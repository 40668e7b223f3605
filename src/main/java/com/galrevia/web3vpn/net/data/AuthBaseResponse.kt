/*
 * Gson envelope for an auth reply, holding the auth data object, an error flag and an optional
 * message.
 */
package com.galrevia.web3vpn.net.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class AuthBaseResponse(
    @SerializedName("data")
    @Expose
    val authModel: AuthModel,
    @SerializedName("errors")
    @Expose
    val error: Boolean,
    @SerializedName("message")
    @Expose
    val errorMessage: String?
){
    override fun toString(): String {
        // Joins the token, the error flag and the message with spaces, for example "abc false
        // null" when the message is absent.
        return "${authModel.token} $error $errorMessage"
    }
}
