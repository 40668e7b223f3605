/*
 * Issues the balance request through Api and returns the Retrofit Response unchanged, leaving
 * status handling to callers.
 */
package com.galrevia.web3vpn.activities

import com.galrevia.web3vpn.net.Api
import com.galrevia.web3vpn.net.data.BalanceBaseResponse
import retrofit2.Response

internal suspend fun accountBalanceRequest(network: Api, token: String): Response<BalanceBaseResponse> {
    return network.getAccountBalanceResponse(token)
}
