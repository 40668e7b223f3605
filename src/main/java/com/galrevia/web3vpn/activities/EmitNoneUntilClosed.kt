/*
 * Sends one None state into the producer, then keeps it open until its channel is closed.
 */
package com.galrevia.web3vpn.activities

import com.galrevia.web3vpn.ResponseState
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

private suspend fun ProducerScope<ResponseState.None>.emitNoneUntilClosed() {
    trySend(ResponseState.None)
    awaitClose {}
}
