/*
 * Classifies networks by transport. A capabilities object maps to a NetworkType, a Context maps to
 * the type of its default network, and the background data restriction is read from
 * ConnectivityManager.
 */
package com.galrevia.web3vpn

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import org.elderex.vpn.NetworkType

/** Reads the type of a network from its capabilities. */
object NetworkUtils {
    fun getNetworkType(capabilities: NetworkCapabilities): NetworkType = when {
        // VPN is checked first, so a tunnel carried over Wi-Fi or cellular reports VPN; a network
        // with several transports gets the first match in this order.
        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN) -> NetworkType.VPN
        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> NetworkType.WIFI
        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> NetworkType.CELLULAR
        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> NetworkType.ETHERNET
        else -> NetworkType.OTHER
    }

    /** The default network's type, UNAVAILABLE without one. */
    fun getNetworkType(context: Context): NetworkType {
        val connectivityManager = context.getSystemService(ConnectivityManager::class.java) ?: return NetworkType.UNAVAILABLE
        // activeNetwork is null with no default network, its capabilities are then null too, and
        // both cases give UNAVAILABLE.
        val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
            ?: return NetworkType.UNAVAILABLE
        return getNetworkType(capabilities)
    }

    /**
     * Without a ConnectivityManager this reports DISABLED, the same as Data Saver being off.
     */
    fun getRestrictBackgroundStatus(context: Context): Int =
        context.getSystemService(ConnectivityManager::class.java)?.restrictBackgroundStatus
            ?: ConnectivityManager.RESTRICT_BACKGROUND_STATUS_DISABLED
}
