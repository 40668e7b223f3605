/*
 * Holds an API error message and an optional errors flag.
 */
package com.galrevia.web3vpn.net

data class ApiError(val message: String, val errors: Boolean? = null) {
    override fun toString(): String {
        return "ApiError(message=$message, errors=$errors)"
    }
}
