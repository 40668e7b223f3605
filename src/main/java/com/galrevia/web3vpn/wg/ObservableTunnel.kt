/*
 * Holds one tunnel's name, configuration and last reported state, and sends data-binding change
 * notifications when either value changes. Only onStateChange and onConfigChanged can set them.
 * setStateAsync and getStatisticsAsync hand the work to the owning TunnelManager, which calls
 * onStateChange with the result.
 */
package com.galrevia.web3vpn.wg

import androidx.databinding.BaseObservable
import com.wireguard.android.backend.Statistics
import com.wireguard.android.backend.Tunnel
import com.wireguard.android.databinding.Keyed
import com.wireguard.config.Config

/**
 * A tunnel known to TunnelManager, with its configuration and the last state the backend reported.
 */
class ObservableTunnel internal constructor(
    private val manager: TunnelManager,
    private val tunnelName: String,
    config: Config?,
    state: Tunnel.State,
) : BaseObservable(), Keyed<String>, Tunnel {
    override val key: String
        get() = tunnelName

    override fun getName(): String = tunnelName

    var state: Tunnel.State = state
        private set

    var config: Config? = config
        private set

    override fun onStateChange(newState: Tunnel.State) {
        // An equal state returns early, so bound views are not notified when nothing changed.
        if (state == newState) return
        state = newState
        notifyChange()
    }

    internal fun onConfigChanged(newConfig: Config) {
        config = newConfig
        notifyChange()
    }

    suspend fun setStateAsync(state: Tunnel.State): Tunnel.State = manager.setTunnelState(this, state)

    suspend fun getStatisticsAsync(): Statistics = manager.getTunnelStatistics(this)
}
