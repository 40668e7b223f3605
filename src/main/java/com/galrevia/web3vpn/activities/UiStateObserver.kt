package com.galrevia.web3vpn.activities

/**
 * Observe ui state updates from the shared main view-model.
 */
suspend fun HomeActivity.observeUiState(): Nothing = mainViewModel.uiState.collect(
    UiStateCollector(this)
)
