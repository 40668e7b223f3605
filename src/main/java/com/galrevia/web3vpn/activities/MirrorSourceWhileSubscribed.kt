package com.galrevia.web3vpn.activities

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * While the state flow has subscribers, mirrors the source into it; with none, does nothing and
 * the last value stays.
 */
internal class MirrorSourceWhileSubscribed(
    private val source: Flow<Any?>,
    private val stateFlow: MutableStateFlow<Any?>,
) : suspend (Boolean) -> Unit {
    override suspend fun invoke(active: Boolean) {
        if (active) {
            source.collect { stateFlow.value = it }
        }
    }
}
