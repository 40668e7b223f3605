/*
 * Copies a response-state source into this mutable state flow, but only while an activity flag is
 * true.
 */
package com.galrevia.web3vpn.activities

import com.galrevia.web3vpn.ResponseState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest

private suspend fun MutableStateFlow<ResponseState>.collectAccountInfoState(
    activeStateFlow: Flow<Boolean>,
    responseState: Flow<ResponseState>,
) {
    // collectLatest cancels the inner collection each time the flag changes, so a false value
    // stops the copying and leaves the last copied state in place.
    activeStateFlow.collectLatest { active ->
        if (active) {
            // Mirror the source into this state flow while active
            responseState.collect { newState ->
                this@collectAccountInfoState.value = newState
            }
        }
    }
}
