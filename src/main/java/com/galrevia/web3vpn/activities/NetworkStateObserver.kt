package com.galrevia.web3vpn.activities

/**
 * Observe network availability from the shared main view-model.
 */
suspend fun HomeActivity.observeNetworkState(): Nothing = mainViewModel.networkState.collect(
    NetworkStateCollector(this)
)
