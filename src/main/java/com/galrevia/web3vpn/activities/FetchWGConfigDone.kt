/*
 * Shared singleton callback that takes no arguments and does nothing.
 */
package com.galrevia.web3vpn.activities

/** No-op callback. */
internal object FetchWGConfigDone : () -> Unit {
    override fun invoke() {}
}
