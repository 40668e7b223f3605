/*
 * Converts network outcomes into ResponseState values for the UI, giving each kind of failure its
 * own code string.
 */
package com.galrevia.web3vpn.activities

import com.galrevia.web3vpn.ResponseState
import com.galrevia.web3vpn.ResultWrapper

internal fun String?.toNetworkErrorState(): ResponseState.Error {
    // Keeps only the first four space-separated words: "Unable to resolve host foo" becomes
    // "Unable to resolve host". A null message yields "Network error: null".
    val preview =
        this
            ?.split(" ")
            ?.take(4)
            ?.joinToString(" ")
    return ResponseState.Error(
        messageError = "Network error: $preview",
        codeError = "NETWORK_ERR",
    )
}

/**
 * Success defers to the caller's onSuccess. An Error with no message shows "Error response", with
 * its HTTP code as text, e.g. "404".
 */
internal fun <T> ResultWrapper<T>.toResponseState(onSuccess: (T) -> ResponseState): ResponseState =
    when (this) {
        is ResultWrapper.Success -> onSuccess(data)
        is ResultWrapper.Error ->
            ResponseState.Error(
                messageError = message ?: "Error response",
                codeError = "$code",
            )
        is ResultWrapper.NetworkError -> exception.message.toNetworkErrorState()
        is ResultWrapper.UnknownError ->
            ResponseState.Error(
                messageError = "Unexpected error: ${throwable.localizedMessage}",
                codeError = "UNKNOWN_ERR",
            )
    }
