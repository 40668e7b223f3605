package com.galrevia.web3vpn.activities

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits true only when the truncated Int is above zero, so 0.9 gives false.
 */
private class PositiveFlow(
    private val src: Flow<Number>
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        src.collect { n -> collector.emit(n.toInt() > 0) }
    }
}
