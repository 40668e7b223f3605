/*
 * Models an API call as one of four states: Idle, Loading, Success, or Error, which carries a
 * message and optional error text. Each state overrides toString to give a short name.
 */
package com.galrevia.web3vpn.net

sealed class ResponseApiState {
    data object Idle : ResponseApiState() {
        override fun toString(): String {
            return "Idle"
        }
    }

    data object Loading : ResponseApiState() {
        override fun toString(): String {
            return "Loading"
        }
    }

    data class Error(val message: String, val errors: String? = null) : ResponseApiState() {
        override fun toString(): String {
            return "Error(message=$message, errors=$errors)"
        }
    }

    data object Success : ResponseApiState() {
        override fun toString(): String {
            return "Success"
        }
    }

}
