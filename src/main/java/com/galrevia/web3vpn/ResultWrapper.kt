/*
 * Outcome of a call: Success carries data, while the three failure cases extend
 * ResultWrapper<Nothing>, so covariance lets each stand for any ResultWrapper<T>.
 */
package com.galrevia.web3vpn

import com.galrevia.web3vpn.net.ApiError
import java.io.IOException

sealed class ResultWrapper<out T> {
	data class Success<out T>(val data: T) : ResultWrapper<T>()
	data class Error(val code: Int, val message: String?, val errors: ApiError? = null) : ResultWrapper<Nothing>()
	data class NetworkError(val exception: IOException) : ResultWrapper<Nothing>()
	data class UnknownError(val throwable: Throwable) : ResultWrapper<Nothing>()
}
