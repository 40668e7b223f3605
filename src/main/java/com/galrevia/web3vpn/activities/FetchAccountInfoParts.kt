/*
 * Bundles three account requests into one suspending call, returning account, balance and tariff
 * history results as a single triple.
 */
package com.galrevia.web3vpn.activities

import com.galrevia.web3vpn.ResultWrapper
import com.galrevia.web3vpn.net.Api
import com.galrevia.web3vpn.net.data.BalanceBaseResponse
import com.galrevia.web3vpn.net.data.BaseResponse
import com.galrevia.web3vpn.net.data.InfoAccountBaseResponse
import com.galrevia.web3vpn.net.data.TariffHistoryWrapperList
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

// Loads account, balance and tariff history concurrently and waits for all three.
private suspend fun fetchAccountInfoParts(
    model: AuthViewModel,
    network: Api,
    sessionToken: String
): Triple<ResultWrapper<InfoAccountBaseResponse>, ResultWrapper<BalanceBaseResponse>, Result<BaseResponse<TariffHistoryWrapperList>>> = coroutineScope {
    // Each call gets the scope of its own async block, not the outer coroutineScope.
    val account = async { model.accountInfoCall(this, network, sessionToken) }
    val balance = async { model.accountBalanceCall(this, network, sessionToken) }
    val history = async { accountHistoryCall(this, network, sessionToken) }
    // Awaiting in sequence does not serialize the work, since all three started above; if any
    // throws, coroutineScope cancels the rest and rethrows.
    Triple(account.await(), balance.await(), history.await())
}
