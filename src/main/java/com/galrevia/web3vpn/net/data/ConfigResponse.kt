/*
 * Config reply that carries a nullable string payload and an error flag but no message field.
 */
package com.galrevia.web3vpn.net.data

import com.google.gson.annotations.SerializedName

data class ConfigResponse(
	@SerializedName("data")
	val data: String?,
	@SerializedName("errors")
	val errors: Boolean
)
