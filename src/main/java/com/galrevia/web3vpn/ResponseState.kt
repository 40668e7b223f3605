/*
 * Request states for the UI: idle, loading, success or an error with a message and optional code.
 */
package com.galrevia.web3vpn

sealed class ResponseState {
	object None : ResponseState()
	object Loading : ResponseState()
	object Success : ResponseState()
	data class Error(val messageError: String, val codeError: String? = null) : ResponseState()
	fun isSuccess() = this == Success
}
