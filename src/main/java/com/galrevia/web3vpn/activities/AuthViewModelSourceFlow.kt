/*
 * Producer body that emits a single ResponseState.None, then suspends until the channel is closed
 * or cancelled, running SourceFlowAwaitCloseAction at that point.
 */
package com.galrevia.web3vpn.activities

import com.galrevia.web3vpn.ResponseState
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

internal suspend fun ProducerScope<in ResponseState.None>.sourceFlowBody() {
                trySend(ResponseState.None)
                awaitClose(SourceFlowAwaitCloseAction)
            }
