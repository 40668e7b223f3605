package com.galrevia.web3vpn.activities

import com.galrevia.web3vpn.bottom_sheets.ICSOpenVPNApplication
import com.galrevia.web3vpn.wg.ObservableTunnel
import com.wireguard.android.backend.Tunnel
import kotlinx.coroutines.delay

// Bring up the tunnel. setTunnelState suspends, so this must be a suspend function.
suspend fun upTunnelAndObserve(
    lastUsedTunnel: ObservableTunnel,
    model: MainViewModel
) {
    // setTunnelState has returned before the 200 ms pause, and observing starts only after it.
    // delay suspends the coroutine rather than blocking the thread.
    val tunnelManager = ICSOpenVPNApplication.tunnelManager
    // Set the tunnel state to UP
    tunnelManager.setTunnelState(lastUsedTunnel, Tunnel.State.UP)

    // Wait a bit before observing
    delay(200)

    // Now start observing the handshake
    model.startObservingHandshake()
}
