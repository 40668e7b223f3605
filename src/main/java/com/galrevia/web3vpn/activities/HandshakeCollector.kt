package com.galrevia.web3vpn.activities

import java.time.Instant
import kotlinx.coroutines.flow.FlowCollector

/**
 * Fetch the WireGuard config again when there is no handshake.
 */
class HandshakeCollector(private val activity: HomeActivity) : FlowCollector<Instant?> {

    /**
     * A non-null handshake time triggers nothing.
     */
    override suspend fun emit(value: Instant?) {
        if (value == null) {
            activity.mainViewModel.fetchWGConfig()
        }
    }
}
