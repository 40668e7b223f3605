/*
 * Forwards a click to the wrapped listener only when more than minimumInterval has passed since
 * the delegate's last accepted click; other clicks are only logged.
 */
package com.galrevia.web3vpn

import android.util.Log
import android.view.View

class DebouncedOnClickListener(
    private val minimumInterval: Long,
    private val lastClickTimestampDelegate: LastClickTimestampDelegate,
    private val onDebouncedClick: View.OnClickListener
) : View.OnClickListener {

    override fun onClick(v: View) {
        val nowTimestamp = lastClickTimestampDelegate.nowTimestamp
        val passedInterval = nowTimestamp - lastClickTimestampDelegate.lastClickTimestamp

        // The check is strict: with minimumInterval 300, a click exactly 300 after the last
        // accepted one is dropped, and one at 301 runs.
        if (passedInterval > minimumInterval) {
            // Ignored clicks leave the timestamp unchanged, so they don't extend the wait.
            lastClickTimestampDelegate.lastClickTimestamp = nowTimestamp
            onDebouncedClick.onClick(v)
        } else {
            // ignore onClick call
            Log.d(TAG, "onClick for ${v.javaClass.simpleName} ignored, interval = $passedInterval, minimumInterval = $minimumInterval")
        }
    }

    companion object {

        private const val TAG = "DebouncedOnClickListener"
    }
}
