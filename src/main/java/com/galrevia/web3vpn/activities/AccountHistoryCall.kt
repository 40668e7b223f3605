/*
 * Loads the account's tariff history for a token, turning any exception thrown by the Api call
 * into a failed Result instead of letting it propagate.
 */
package com.galrevia.web3vpn.activities

import com.galrevia.web3vpn.net.Api
import com.galrevia.web3vpn.net.data.BaseResponse
import com.galrevia.web3vpn.net.data.TariffHistoryWrapperList
import kotlinx.coroutines.CoroutineScope

        internal suspend fun accountHistoryCall(
            scope: CoroutineScope,
            network: Api,
            token: String
        ): Result<BaseResponse<TariffHistoryWrapperList>> = scope.runCatching {
            network.getAccountHistoryTariffs(token)
        }
