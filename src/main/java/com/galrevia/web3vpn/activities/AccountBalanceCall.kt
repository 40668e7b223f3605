/*
 * Fetches the account balance for a token by passing accountBalanceRequest to the view model's
 * safeApiCall, which produces the ResultWrapper returned here.
 */
package com.galrevia.web3vpn.activities

import com.galrevia.web3vpn.ResultWrapper
import com.galrevia.web3vpn.net.Api
import com.galrevia.web3vpn.net.data.BalanceBaseResponse
import kotlinx.coroutines.CoroutineScope

internal suspend fun AuthViewModel.accountBalanceCall(
    scope: CoroutineScope,
    network: Api,
    token: String
): ResultWrapper<BalanceBaseResponse> {

    return safeApiCall { accountBalanceRequest(network, token) }

}
