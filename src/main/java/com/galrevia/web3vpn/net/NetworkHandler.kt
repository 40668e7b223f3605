/*
 * Watches the system for networks with internet capability and forwards each available or lost
 * event to every registered listener. Registration with ConnectivityManager happens in init, so
 * events start once the object is constructed. A listener hears only the events that arrive after
 * it is added. Separate helpers give one-shot checks of the active network's transport and whether
 * any network is active.
 */
package com.galrevia.web3vpn.net

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.util.Log

import java.util.Queue
import java.util.concurrent.ConcurrentLinkedQueue

private const val TAG = "NetworkHandler"

class NetworkHandler(context: Context) {
    /**
     * This is a ConcurrentLinkedQueue, whose iterators are weakly consistent, so adding or
     * removing listeners during a dispatch loop does not throw ConcurrentModificationException.
     */
    private val networkCallbacksList: Queue<NetworkAvailabilityCallback> = ConcurrentLinkedQueue()
    private val networkCallback: ConnectivityManager.NetworkCallback =
        object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                Log.i(TAG, "Internet onAvailable networkCallback: network = $network")
                if (networkCallbacksList.isNotEmpty())
                    for (callback in networkCallbacksList) {
                        callback.onAvailable(network)
                    }
            }

            override fun onLost(network: Network) {
                Log.i(TAG, "Internet onLost: network = $network")
                if (networkCallbacksList.isNotEmpty()) {
                    for (callback in networkCallbacksList) {
                        callback.onLost(network)
                    }
                }
            }
        }

    /**
     * If getSystemService returns null, nothing is registered and listeners never receive events.
     */
    init {
        val builder = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?)?.registerNetworkCallback(
            builder.build(), networkCallback
        )
    }

    /**
     * The queue accepts duplicates, so a listener added twice gets each event twice, and one
     * unregisterCallback removes only one copy.
     */
    fun registerCallback(callback: NetworkAvailabilityCallback) {
        networkCallbacksList.add(callback)
    }

    fun unregisterCallback(callback: NetworkAvailabilityCallback) {
        networkCallbacksList.remove(callback)
    }


    fun isWifi(context: Context) = hasTransport(context, NetworkCapabilities.TRANSPORT_WIFI)

    fun isMobile(context: Context) = hasTransport(context, NetworkCapabilities.TRANSPORT_CELLULAR)

    fun isVPN(context: Context) = hasTransport(context, NetworkCapabilities.TRANSPORT_VPN)

    /**
     * Returns false when there is no manager, no active network, or no capabilities for it.
     */
    private fun hasTransport(context: Context, transportType: Int): Boolean {
        val connectivityManager =
            context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        return connectivityManager?.let {
            it.getNetworkCapabilities(it.activeNetwork)?.hasTransport(transportType)
        } ?: false
    }

    /**
     * Any non-null activeNetworkInfo counts as true; its connected state is not checked.
     */
    fun isAnyNetworkExists(context: Context?): Boolean {
        if (context == null) return false
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        connectivityManager?.activeNetworkInfo?.apply {
            return true
        }
        return false
    }

    interface NetworkAvailabilityCallback {
        fun onAvailable(network: Network?)
        fun onLost(network: Network?)
    }
}
