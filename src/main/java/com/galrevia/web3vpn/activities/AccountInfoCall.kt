/*
 * Fetches account info for a token by handing accountInfoRequest to the view model's safeApiCall
 * and returning the ResultWrapper it produces.
 */
package com.galrevia.web3vpn.activities

import com.galrevia.web3vpn.ResultWrapper
import com.galrevia.web3vpn.net.Api
import com.galrevia.web3vpn.net.data.InfoAccountBaseResponse
import kotlinx.coroutines.CoroutineScope

internal suspend fun AuthViewModel.accountInfoCall(
    scope: CoroutineScope,
    network: Api,
      token: String
): ResultWrapper<InfoAccountBaseResponse> {

    return safeApiCall { accountInfoRequest(network, token) }

}
