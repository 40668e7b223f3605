package com.galrevia.web3vpn

/**
 * The home screen's state: loading, an error, or the tunnel state with the subscription's end.
 */
sealed class HomeUIState {
    object Loading : HomeUIState()
    data class Error(val message: String) : HomeUIState()
    data class Success(val tunnelState: UiTunnelState, val subscriptionEndDate: Long?) : HomeUIState()
}
