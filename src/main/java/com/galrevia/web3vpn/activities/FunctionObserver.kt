/*
 * Adapts a one-argument function into a LiveData Observer that passes each changed value straight
 * to it.
 */
package com.galrevia.web3vpn.activities

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver(private val function: Function1<Any?, Unit>) : Observer<Any?>, FunctionAdapter {

    override fun equals(other: Any?): Boolean {
        return if (other is Observer<*> && other is FunctionAdapter) {
            // Wrappers around the same function are equal, and hashCode agrees, so they count as
            // one observer.
            this.functionDelegate == other.functionDelegate
        } else {
            false
        }
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun hashCode(): Int = functionDelegate.hashCode()

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }
}
