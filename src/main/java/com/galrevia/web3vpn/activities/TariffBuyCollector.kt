package com.galrevia.web3vpn.activities

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

/**
 * Refresh account state after a tariff purchase, then re-initialize the home state.
 */
class TariffBuyCollector(private val activity: HomeActivity) : FlowCollector<Unit> {

    /**
     * initHomeState always runs at least 500 ms after getAccountInfo is called.
     */
    override suspend fun emit(value: Unit) {
        activity.mainViewModel.getAccountInfo()
        delay(500)
        activity.mainViewModel.initHomeState()
    }
}
