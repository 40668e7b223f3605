/*
 * Holds the app's tunnels in memory, loads them from a ConfigStore, and sends create, delete and
 * state changes through the store and the backend that ICSOpenVPNApplication gives. Store and
 * backend calls run on Dispatchers.IO. Tunnel state and lastUsedTunnel are updated on the main
 * dispatcher. Two values persist in the private "tunnel_manager" preferences: the name of the last
 * tunnel brought up, and the set of tunnels now up. That set is rewritten after every state change
 * and delete, so restoreState can bring those tunnels back. The list is empty until onCreate has
 * read the store.
 */
package com.galrevia.web3vpn.wg

import android.content.Context
import android.util.Log
import androidx.databinding.BaseObservable
import com.galrevia.web3vpn.bottom_sheets.ICSOpenVPNApplication
import com.galrevia.web3vpn.wg.configStore.ConfigStore
import com.wireguard.android.backend.Statistics
import com.wireguard.android.backend.Tunnel
import com.wireguard.android.databinding.ObservableKeyedArrayList
import com.wireguard.config.Config
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Keeps the app's tunnels, their stored configurations and the last used tunnel, and drives the
 * VPN backend. A change of lastUsedTunnel notifies property LAST_USED_TUNNEL.
 */
class TunnelManager(private val configStore: ConfigStore) : BaseObservable() {
    /**
     * Keyed by tunnel name, so tunnels[name] and containsKey look tunnels up by name.
     */
    private val tunnels = ObservableKeyedArrayList<String, ObservableTunnel>()
    /**
     * Lazy, so the application object is reached on first use rather than when the manager is
     * built.
     */
    private val preferences by lazy {
        ICSOpenVPNApplication.get().getSharedPreferences("tunnel_manager", Context.MODE_PRIVATE)
    }

    var lastUsedTunnel: ObservableTunnel? = null
        private set(value) {
            // Setting the same tunnel again returns early and skips both the notification and the
            // write.
            if (value == field) return
            field = value
            notifyPropertyChanged(LAST_USED_TUNNEL)
            // A null name removes the key, so no stale name survives a cleared lastUsedTunnel.
            preferences.edit().putString(KEY_LAST_USED_TUNNEL, value?.name).apply()
        }

    /** Loads the stored tunnels and the last used one. */
    fun onCreate() {
        // Sorted, so tunnels load in name order. A file that cannot be loaded is logged and
        // skipped, and the others still load.
        for (name in configStore.enumerate().sorted()) {
            try {
                // Every loaded tunnel starts as DOWN; the backend's real state is fetched only
                // through getTunnelState.
                tunnels.add(ObservableTunnel(this, name, configStore.load(name), Tunnel.State.DOWN))
            } catch (e: Exception) {
                Log.e(TAG, "Cannot load tunnel $name", e)
            }
        }
        preferences.getString(KEY_LAST_USED_TUNNEL, null)?.let { lastUsedTunnel = tunnels[it] }
    }

    fun getTunnels(): ObservableKeyedArrayList<String, ObservableTunnel> = tunnels

    suspend fun create(name: String, config: Config): ObservableTunnel {
        // Both checks throw IllegalArgumentException before anything is stored, so a bad or
        // duplicate name never reaches the config store.
        require(!Tunnel.isNameInvalid(name)) { "Invalid tunnel name: $name" }
        require(!tunnels.containsKey(name)) { "Tunnel $name already exists" }
        val stored = withContext(Dispatchers.IO) { configStore.create(name, config) }
        // The tunnel keeps the Config that the store returned.
        return ObservableTunnel(this, name, stored, Tunnel.State.DOWN).also { tunnels.add(it) }
    }

    suspend fun delete(tunnel: ObservableTunnel) {
        // A running tunnel is brought down first. setTunnelState catches its own failures, so the
        // delete goes on even if that fails.
        if (tunnel.state == Tunnel.State.UP) setTunnelState(tunnel, Tunnel.State.DOWN)
        withContext(Dispatchers.IO) { configStore.delete(tunnel.name) }
        tunnels.remove(tunnel)
        // Cleared, so the preferences no longer name a tunnel that has been removed.
        if (lastUsedTunnel == tunnel) lastUsedTunnel = null
        saveRunningTunnels()
    }

    /** Returns the state the backend reached; on failure the tunnel keeps its state. */
    suspend fun setTunnelState(tunnel: ObservableTunnel, state: Tunnel.State): Tunnel.State {
        var newState = tunnel.state
        try {
            val backend = ICSOpenVPNApplication.getBackend()
            // The tunnel's current config is handed to the backend along with the requested state.
            newState = withContext(Dispatchers.IO) { backend.setState(tunnel, state, tunnel.config) }
        } catch (e: Throwable) {
            Log.e(TAG, "Cannot set tunnel ${tunnel.name} to $state", e)
        }
        // Main.immediate runs at once when already on the main thread, so bound views see the
        // state change there.
        withContext(Dispatchers.Main.immediate) {
            tunnel.onStateChange(newState)
            // Only reaching UP changes lastUsedTunnel; going DOWN keeps it, so it still names the
            // tunnel to bring back.
            if (newState == Tunnel.State.UP) lastUsedTunnel = tunnel
        }
        // Rewritten even after a failed call, so the stored set matches the states the tunnels now
        // hold.
        saveRunningTunnels()
        return newState
    }

    suspend fun getTunnelState(tunnel: ObservableTunnel): Tunnel.State {
        val state = withContext(Dispatchers.IO) { ICSOpenVPNApplication.getBackend().getState(tunnel) }
        // The fetched state is pushed into the tunnel, which notifies only if it differs from the
        // one it held.
        withContext(Dispatchers.Main.immediate) { tunnel.onStateChange(state) }
        return state
    }

    suspend fun getTunnelStatistics(tunnel: ObservableTunnel): Statistics =
        withContext(Dispatchers.IO) { ICSOpenVPNApplication.getBackend().getStatistics(tunnel) }

    /** Brings up the tunnels that were running when their state was last saved, when forced. */
    suspend fun restoreState(force: Boolean) {
        if (!force) return
        val running = preferences.getStringSet(KEY_RUNNING_TUNNELS, emptySet()) ?: return
        // The filter builds its list before the loop, so each setTunnelState rewriting the saved
        // set does not shorten the tunnels still to restore.
        tunnels.filter { it.name in running }.forEach { setTunnelState(it, Tunnel.State.UP) }
    }

    private fun saveRunningTunnels() {
        // Only UP tunnels count, so a tunnel that failed to come up drops out of the saved set.
        val running = tunnels.filter { it.state == Tunnel.State.UP }.map { it.name }.toSet()
        preferences.edit().putStringSet(KEY_RUNNING_TUNNELS, running).apply()
    }

    companion object {
        private const val TAG = "WireGuard/TunnelManager"
        internal const val LAST_USED_TUNNEL = 2
        private const val KEY_LAST_USED_TUNNEL = "last_used_tunnel"
        private const val KEY_RUNNING_TUNNELS = "running_tunnels"
    }
}
