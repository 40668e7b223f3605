/*
 * Builds the serial-number authentication body from the license, key and stored user code name,
 * then posts it through Api.
 */
package com.galrevia.web3vpn.activities

import com.galrevia.web3vpn.net.Api
import com.galrevia.web3vpn.net.AuthBody
import com.galrevia.web3vpn.net.data.AuthBaseResponse
import com.galrevia.web3vpn.wg.AppPref
import retrofit2.Response

// Dashes are stripped from the license before it is sent
internal suspend fun authResultRequest(network: Api, license: String, key: String, appPref: AppPref): Response<AuthBaseResponse> {
        val cleanLicense = license.replace("-", "")
        // Throws NullPointerException when no user code name is stored, so the request is never
        // sent.
        val user = appPref.getUserCodeName()!!
        val body = AuthBody(cleanLicense, key, user)
        return network.authWithSerialNumber(body)

}
