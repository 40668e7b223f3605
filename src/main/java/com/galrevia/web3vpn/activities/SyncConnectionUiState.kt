/*
 * Brings the home screen in line with the last used tunnel, resetting saved session state when
 * that tunnel is down while the network is up.
 */
package com.galrevia.web3vpn.activities

import com.galrevia.web3vpn.bottom_sheets.ICSOpenVPNApplication
import com.galrevia.web3vpn.wg.AppPref
import com.wireguard.android.backend.Tunnel
import kotlinx.coroutines.delay
import org.elderex.vpn.NetworkManager

suspend fun HomeActivity.syncConnectionUiState(
    selectedService: Int,
    appPref: AppPref
) {
    if (selectedService == 0) {
        setDisconnectedUi()
        return
    }

    val lastUsedTunnel = ICSOpenVPNApplication.tunnelManager.lastUsedTunnel


    // Short pause before the tunnel state is read
    delay(300)

    val isDown = (lastUsedTunnel?.state == Tunnel.State.DOWN)
    val isNetworkAvailable = !NetworkManager.isDisconnected(applicationContext)

    // A null tunnel or no network falls to the else branch, so the connected UI stays shown and
    // the timer stays on.
    if (isDown && isNetworkAvailable) {
        appPref.saveLastStartTime(0L)
        appPref.clearSelectedService()
        setDisconnectedUi()
        timerActive = false
        mainViewModel.getIp()
    } else {
        setConnectedUi()
        timerActive = true
    }
}
