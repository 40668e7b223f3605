package com.galrevia.web3vpn.activities

import com.galrevia.web3vpn.HomeUIState
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collect the home screen ui state emitted by the shared main view-model.
 */
class UiStateCollector(private val activity: HomeActivity) : FlowCollector<HomeUIState> {

    /**
     * Only Success reaches the activity; Loading is matched by equality, not by type.
     */
    override suspend fun emit(value: HomeUIState) {
        if (value is HomeUIState.Success) {
            activity.handleUiSuccess(value)
        } else if (value is HomeUIState.Error) {
            // Errors are not handled here.
        } else if (value == HomeUIState.Loading) {
            // Nothing is done while loading.
        }
    }
}
