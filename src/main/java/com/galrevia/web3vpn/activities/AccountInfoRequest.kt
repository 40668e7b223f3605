/*
 * Sends the account info request through Api and returns the raw Retrofit Response for the caller
 * to wrap.
 */
package com.galrevia.web3vpn.activities

import com.galrevia.web3vpn.net.Api
import com.galrevia.web3vpn.net.data.InfoAccountBaseResponse
import retrofit2.Response

internal suspend fun accountInfoRequest(
    network: Api,
      token: String
): Response<InfoAccountBaseResponse> {
    return network.getAccountInfoRequest(token)
}
