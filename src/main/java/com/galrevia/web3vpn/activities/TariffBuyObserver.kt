package com.galrevia.web3vpn.activities

/**
 * Observe tariff purchase events emitted by the activity view-model.
 */
suspend fun HomeActivity.observeTariffBuy(): Nothing = activityViewModel.tariffBuy.collect(
    TariffBuyCollector(this)
)
