/*
 * Maps a tunnel's backend state to the UI tunnel state and stores the result in the view model.
 */
package com.galrevia.web3vpn.activities

import com.galrevia.web3vpn.UiTunnelState
import com.galrevia.web3vpn.wg.ObservableTunnel
import com.wireguard.android.backend.Tunnel

internal suspend fun updateUiTunnelState(model: MainViewModel, t: ObservableTunnel?) {
    // A null tunnel gives null here without querying the manager.
    val tunnelState = t?.let { model.tunnelManager.getTunnelState(it) }
    // The when covers null and every backend state; for example, a missing tunnel gives
    // NOT_CONFIGURED and TOGGLE is shown as CONNECTING.
    model._uiTunnelState.value = when (tunnelState) {
        null -> UiTunnelState.NOT_CONFIGURED
        Tunnel.State.UP -> UiTunnelState.CONNECTED
        Tunnel.State.TOGGLE -> UiTunnelState.CONNECTING
        Tunnel.State.DOWN -> UiTunnelState.DISCONNECTED
    }
}
