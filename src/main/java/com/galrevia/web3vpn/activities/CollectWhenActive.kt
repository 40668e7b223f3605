/*
 * Copies each source value into the state flow until the source completes, and returns at once if
 * condition is false.
 */
package com.galrevia.web3vpn.activities

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

private suspend fun <T> collectWhenActive(condition: Boolean, source: Flow<T>, target: MutableStateFlow<T>) {
    if (condition) {
        source.collect { target.value = it }
    }
}
