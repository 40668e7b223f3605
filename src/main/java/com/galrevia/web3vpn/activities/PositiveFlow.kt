/*
 * Maps each number from the source to true when its Int value is above zero.
 */
package com.galrevia.web3vpn.activities

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class PositiveFlow(
    private val source: Flow<Number>
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // toInt truncates, so 0.9 gives false.
        source.collect { value ->
            collector.emit(value.toInt() > 0)
        }
    }
}
