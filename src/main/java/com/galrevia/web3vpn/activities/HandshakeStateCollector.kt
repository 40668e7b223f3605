/*
 * Collects handshake instants, or null, into the view model's handshake state.
 */
package com.galrevia.web3vpn.activities

import java.time.Instant
import kotlinx.coroutines.flow.FlowCollector

class HandshakeStateCollector(
    private val model: MainViewModel,
) : FlowCollector<Instant?> {

    override suspend fun emit(value: Instant?) {
        // Each emission overwrites the previous one, so only the latest value is kept.
        model._handshakeState.value = value
    }
}
