/*
 * Sends the account registration request through the application-wide network service and returns
 * the raw Retrofit response without unwrapping it.
 */
package com.galrevia.web3vpn.activities

import com.galrevia.web3vpn.bottom_sheets.ICSOpenVPNApplication
import com.galrevia.web3vpn.net.RegisterBaseResponse
import retrofit2.Response

internal suspend fun registerAccount(): Response<RegisterBaseResponse> = ICSOpenVPNApplication.get().networkService.registerAccount()
