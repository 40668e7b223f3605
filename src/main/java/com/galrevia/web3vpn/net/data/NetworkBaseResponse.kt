/*
 * Generic Gson envelope with typed data, an optional message and an error flag. Because it is
 * covariant in T, it can be read as a supertype.
 */
package com.galrevia.web3vpn.net.data

import com.google.gson.annotations.SerializedName

data class NetworkBaseResponse<out T>(
	@SerializedName("data")
	val data: T,
	@SerializedName("message")
	val message: String?,
	@SerializedName("errors")
	val errors: Boolean
)
