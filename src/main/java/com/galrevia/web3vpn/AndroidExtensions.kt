/*
 * Provides a Fragment coroutine scope tied to its view lifecycle, and a factory for click
 * listeners that drop repeated clicks.
 */
package com.galrevia.web3vpn

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope

/**
 * All listeners made by debouncedOnClickListener share this single holder instance.
 */
private val lastClickTimestampHolder: LastClickTimestampDelegate = LastClickTimestampImpl()

val Fragment.viewLifecycleOwnerScope: LifecycleCoroutineScope
    get() = viewLifecycleOwner.lifecycleScope

fun debouncedOnClickListener(minimumInterval: Long = 300L, onDebouncedClick: View.OnClickListener) =
    DebouncedOnClickListener(minimumInterval, lastClickTimestampHolder, onDebouncedClick)
