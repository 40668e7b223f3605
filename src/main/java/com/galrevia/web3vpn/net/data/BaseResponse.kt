/*
 * Generic serializable envelope whose data, error flag and message are filled in by Gson. The
 * private setters leave callers read-only access.
 */
package com.galrevia.web3vpn.net.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Base API response.
*/
class BaseResponse<T: Any?> : Serializable {
    @SerializedName("data")
    @Expose
    var data:T ?= null
        private set

    @SerializedName("errors")
    @Expose
    var errors: Boolean = false
        private set

    @SerializedName("message")
    @Expose
    var message:String? = null
        private set
}
