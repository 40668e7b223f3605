/*
 * Sets the first tunnel that the tunnel manager returns to down, if there is one.
 */
package com.galrevia.web3vpn.activities

import com.galrevia.web3vpn.bottom_sheets.ICSOpenVPNApplication
import com.wireguard.android.backend.Tunnel

internal suspend fun stopWgTunnels(){
    val tunnels = ICSOpenVPNApplication.tunnelManager.getTunnels()
    // With no tunnels it returns without changing any state.
    if (tunnels.isEmpty()){
        return
    }
    // Only the first tunnel is set down here; any other tunnels are left as they are.
    ICSOpenVPNApplication.tunnelManager.setTunnelState(tunnels[0], Tunnel.State.DOWN)
}
