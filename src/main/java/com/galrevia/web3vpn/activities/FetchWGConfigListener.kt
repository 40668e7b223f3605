/*
 * Callback that ignores its text argument and launches a coroutine to set the held tunnel's state
 * to UP.
 */
package com.galrevia.web3vpn.activities

import com.galrevia.web3vpn.wg.ObservableTunnel
import com.galrevia.web3vpn.wg.TunnelManager
import com.wireguard.android.backend.Tunnel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** Brings the given tunnel up on the main dispatcher when invoked. */
internal class FetchWGConfigListener(
    private val tunnelManager: TunnelManager,
    private val tunnel: ObservableTunnel
) : (CharSequence) -> Unit {
    override fun invoke(ignored: CharSequence) {
        // Each call creates a new main-dispatcher scope that nothing cancels.
        val scope = CoroutineScope(Dispatchers.Main)
        scope.launch { tunnelManager.setTunnelState(tunnel, Tunnel.State.UP) }
    }
}
