package com.galrevia.web3vpn.activities

/**
 * Callback that does nothing, passed from a click listener.
 */
internal object NoOpClickAction : Function0<Unit> {
    /**
     * One shared instance serves every caller and has no side effects.
     */
    override fun invoke() = Unit
}
