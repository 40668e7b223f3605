/*
 * Routes each network type to the home screen: WiFi or cellular counts as available, UNAVAILABLE
 * as lost.
 */
package com.galrevia.web3vpn.activities

import kotlinx.coroutines.flow.FlowCollector
import org.elderex.vpn.NetworkType

/**
 * React to network availability changes by updating the home screen.
 */
class NetworkStateCollector(private val activity: HomeActivity) : FlowCollector<NetworkType> {

    override suspend fun emit(value: NetworkType) {
        // Any other network type is ignored.
        when (value) {
            NetworkType.WIFI, NetworkType.CELLULAR -> activity.handleNetworkAvailable()
            NetworkType.UNAVAILABLE -> activity.handleNetworkUnavailable()
            else -> {}
        }
    }
}
