/*
 * A close callback that does nothing, so awaitClose simply suspends until the channel closes.
 */
package com.galrevia.web3vpn.activities

internal object SourceFlowAwaitCloseAction : Function0<Unit> {
            override fun invoke() {
            }
        }
