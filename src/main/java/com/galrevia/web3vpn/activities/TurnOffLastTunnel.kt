/*
 * Clears the saved service selection and start time, then sets the last used tunnel down.
 */
package com.galrevia.web3vpn.activities

import com.galrevia.web3vpn.bottom_sheets.ICSOpenVPNApplication
import com.wireguard.android.backend.Tunnel

internal suspend fun turnOffLastTunnelNow(){
    // The preferences are reset before the tunnel call, so they are cleared even when no tunnel
    // was used last.
    with(ICSOpenVPNApplication.appPref) {
        saveSelectedService(0)
        saveLastStartTime(0L)
    }
    // A null last used tunnel skips the state change.
    ICSOpenVPNApplication.tunnelManager.lastUsedTunnel?.let { tunnel ->
        ICSOpenVPNApplication.tunnelManager.setTunnelState(tunnel, Tunnel.State.DOWN)
    }
}
