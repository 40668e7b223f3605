/*
 * Watches whether the state flow has any subscribers and hands each change of that yes/no value to
 * MirrorSourceWhileSubscribed, with collectLatest cancelling the previous handler run first.
 */
package com.galrevia.web3vpn.activities

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

internal suspend fun initStateFlow(stateFlow: MutableStateFlow<Any?>, source: Flow<Any?>) {
            // distinctUntilChanged means going from one subscriber to two emits nothing; only
            // changes between zero and some subscribers get through.
            stateFlow.subscriptionCount
                .map { count -> count > 0 }
                .distinctUntilChanged()
                .collectLatest(MirrorSourceWhileSubscribed(source, stateFlow))
        }
