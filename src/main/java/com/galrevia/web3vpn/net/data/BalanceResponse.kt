/*
 * Carries the balance as a nullable Float, which stays null when the JSON has no balance key.
 */
package com.galrevia.web3vpn.net.data

import com.google.gson.annotations.SerializedName

data class BalanceResponse(
	@SerializedName("balance")
	val balance: Float?
)
