/*
 * Starts the balance, tariff-list and account-info requests concurrently with the same bearer
 * token, and waits for all three before using any result. It then saves the balance to preferences
 * and the tariffs to the local database. The account-info result is passed to handleAccountResult,
 * and whatever that returns becomes this function's ResponseState.
 */
package com.galrevia.web3vpn.activities

import com.galrevia.web3vpn.ResponseState
import com.galrevia.web3vpn.ResultWrapper
import com.galrevia.web3vpn.bottom_sheets.ICSOpenVPNApplication
import com.galrevia.web3vpn.data.TariffListEntity
import com.galrevia.web3vpn.net.Api
import com.galrevia.web3vpn.net.data.BalanceBaseResponse
import com.galrevia.web3vpn.net.data.BaseResponse
import com.galrevia.web3vpn.net.data.InfoAccountBaseResponse
import com.galrevia.web3vpn.net.data.TariffWrapperList
import com.galrevia.web3vpn.wg.AppPref
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

/** Refreshes balance, tariffs, and account info in parallel. */
internal suspend fun MainViewModel.fetchAccountInfoBody(
    appPref: AppPref,
    api: Api,
    token: String?
): ResponseState = coroutineScope {
    // Neither this request nor the tariff request is wrapped, so if either throws, coroutineScope
    // cancels the other requests and rethrows.
    val balanceRequestAsync: Deferred<BalanceBaseResponse> = async { api.getAccountBalance("Bearer $token") }
    val tariffListRequestAsync: Deferred<BaseResponse<TariffWrapperList>> = async { api.getListTariff("Bearer $token") }
    // Only this request goes through safeApiCall, so its outcome arrives as a ResultWrapper.
    val accountInfoRequestAsync: Deferred<ResultWrapper<InfoAccountBaseResponse>> =
        async { safeApiCall { api.getAccountInfoRequest("Bearer $token") } }

    val balanceRequest: BalanceBaseResponse = balanceRequestAsync.await()
    val tariffListRequest: BaseResponse<TariffWrapperList> = tariffListRequestAsync.await()
    val accountInfoRequest: ResultWrapper<InfoAccountBaseResponse> = accountInfoRequestAsync.await()

    // The balance is saved only when the response's error flag is false.
    if (!balanceRequest.error) {
        appPref.saveUserBalance(balanceRequest.balanceResponse.balance)
    }
    // If either data level is null, the insert is skipped. An empty list calls insertAll with no
    // entities.
    tariffListRequest.data?.data?.let {
        ICSOpenVPNApplication.database.tariffListDao().insertAll(
            *it.map { tariff ->
                TariffListEntity(
                    tariff.id,
                    tariff.name,
                    tariff.duration,
                    tariff.cost
                )
            }.toTypedArray()
        )
    }

    // token!! throws if token is null, and this check happens only after all three requests have
    // finished.
    handleAccountResult(accountInfoRequest, appPref, api, token!!)
}
