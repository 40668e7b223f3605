/*
 * Success handler for registration results: it stores the number from the response's registerModel
 * as the user serial in preferences, then reports a plain Success.
 */
package com.galrevia.web3vpn.activities

import com.galrevia.web3vpn.ResponseState
import com.galrevia.web3vpn.net.RegisterBaseResponse
import com.galrevia.web3vpn.wg.AppPref

internal class SaveUserSerialAction(
    private val appPref: AppPref,
) : Function1<RegisterBaseResponse, ResponseState> {
        override fun invoke(response: RegisterBaseResponse): ResponseState {
            appPref.saveUserSerial(response.registerModel.number)
            return ResponseState.Success
        }
    }
