package com.galrevia.web3vpn

/**
 * The clock and the last accepted click that DebouncedOnClickListener compares.
 */
interface LastClickTimestampDelegate {
    val nowTimestamp: Long
    var lastClickTimestamp: Long
}

class LastClickTimestampImpl : LastClickTimestampDelegate {
    override val nowTimestamp: Long
        get() = System.currentTimeMillis()
    override var lastClickTimestamp: Long = 0L
}
