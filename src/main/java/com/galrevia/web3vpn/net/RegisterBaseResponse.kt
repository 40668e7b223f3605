/*
 * Gson model of the register response: data holds the issued number, errors a flag, and message
 * optional text.
 */
package com.galrevia.web3vpn.net

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class RegisterBaseResponse(

    @Expose
    @SerializedName("data")
    val registerModel: RegisterModel,

    @Expose
    @SerializedName("errors")
    val error: Boolean,

    @Expose
    @SerializedName("message")
    val errorMessage: String?,
) {
    /**
     * Joins number, flag and message with spaces, e.g. "<number> false null".
     */
    override fun toString(): String {
        return "${registerModel.number} $error $errorMessage"
    }
}
