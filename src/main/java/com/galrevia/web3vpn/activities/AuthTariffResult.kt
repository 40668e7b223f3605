/*
 * Requests the tariff list right after authentication, reusing the token from the auth response as
 * an HTTP Bearer credential.
 */
package com.galrevia.web3vpn.activities

import com.galrevia.web3vpn.net.Api
import com.galrevia.web3vpn.net.data.AuthBaseResponse
import com.galrevia.web3vpn.net.data.BaseResponse
import com.galrevia.web3vpn.net.data.TariffWrapperList
import retrofit2.Response

internal suspend fun authTariffResult(network: Api, accountData: AuthBaseResponse): Response<BaseResponse<TariffWrapperList>> {
        // A token "abc" is passed as "Bearer abc".
        return network.getListTariffRequest("Bearer " + accountData.authModel.token)
}
