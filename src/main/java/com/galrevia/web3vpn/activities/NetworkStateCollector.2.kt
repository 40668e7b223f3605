package com.galrevia.web3vpn.activities

import kotlinx.coroutines.flow.FlowCollector
import org.elderex.vpn.NetworkType

class NetworkStateCollector(
    private val model: MainViewModel,
) : FlowCollector<NetworkType?> {
    /**
     * Every value, null included, replaces the view model's network state.
     */
    override suspend fun emit(value: NetworkType?) {
        model._networkState.value = value
    }
}
