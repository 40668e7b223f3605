/*
 * Reports the device's network state through a flow that follows the system default network,
 * one-off type checks, a background-data restriction check and latency probes. The flow registers
 * a default-network callback and sends the current type at once. It then turns capability changes
 * and loss of the tracked network into NetworkType values until collection stops, when the
 * callback is unregistered. Latency probes block, so they run on the IO dispatcher.
 */
package org.elderex.vpn

import android.content.Context
import android.net.ConnectivityManager
import android.net.ConnectivityManager.NetworkCallback
import android.net.ConnectivityManager.RESTRICT_BACKGROUND_STATUS_ENABLED
import android.net.Network
import android.net.NetworkCapabilities
import com.galrevia.web3vpn.NetworkUtils
import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Socket
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged

object NetworkManager {

    /**
     * Bursts arriving within 100 ms yield only their last value, and consecutive repeats are
     * dropped before that.
     */
    fun getConnectionStatusFlow(context: Context): Flow<NetworkType> {
        return callbackFlow {

            val connectivityManager = context.getSystemService(ConnectivityManager::class.java)
            val networkCallback = object : NetworkCallback() {
                // -1 means no network is tracked, so no capability update is forwarded.
                private var activeNetworkHandle: Long = -1

                override fun onAvailable(network: Network) {
                    activeNetworkHandle = network.networkHandle
                }
                override fun onCapabilitiesChanged(
                    network: Network,
                    networkCapabilities: NetworkCapabilities
                ) {

                    // to ensure only default network add to the channel
                    if (network.networkHandle == activeNetworkHandle) {
                        trySend(NetworkUtils.getNetworkType(networkCapabilities))
                    }
                }

                override fun onLost(network: Network) {
                    if (activeNetworkHandle == network.networkHandle) {
                        activeNetworkHandle = -1
                        trySend(NetworkType.UNAVAILABLE)
                    }
                }
            }
            // With no ConnectivityManager, no callback is registered and only the initial value
            // below is emitted.
            connectivityManager?.registerDefaultNetworkCallback(networkCallback)

            // Gives collectors a state before any callback fires.
            trySend(getNetworkType(context))

            awaitClose {
                connectivityManager?.unregisterNetworkCallback(networkCallback)
            }
        }.conflate()
            .distinctUntilChanged()
            .debounce(100)
    }

    fun getNetworkType(context: Context): NetworkType = NetworkUtils.getNetworkType(context)

    fun isDisconnected(context: Context): Boolean {
        return getNetworkType(context) == NetworkType.UNAVAILABLE
    }

    /**
     * Round-trip time to host in milliseconds, as text: the time of a TCP connect to port, or of
     * an ICMP echo when useICMP; "-1" when the host can't be reached within timeoutMillis.
     */
    suspend fun getPingLatency(host: String, port: Int, timeoutMillis: Int, useICMP: Boolean): String =
        withContext(Dispatchers.IO) {
            val start = System.nanoTime()
            // The timing includes host name resolution, since start is taken before the lookup.
            val reached = try {
                if (useICMP) {
                    InetAddress.getByName(host).isReachable(timeoutMillis)
                } else {
                    Socket().use { it.connect(InetSocketAddress(host, port), timeoutMillis) }
                    true
                }
            } catch (e: IOException) {
                // An unknown host or a connect timeout lands here and yields "-1".
                false
            }
            // Nanoseconds become whole milliseconds, so 45_300_000 ns gives "45".
            if (reached) ((System.nanoTime() - start) / 1_000_000).toString() else "-1"
        }

    fun isRestrictBackgroundStatusEnabled(context: Context): Boolean {
        // Any other status, such as disabled or whitelisted, gives false.
        return NetworkUtils.getRestrictBackgroundStatus(context) == RESTRICT_BACKGROUND_STATUS_ENABLED
    }

}
