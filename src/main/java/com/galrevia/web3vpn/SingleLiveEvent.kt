package com.galrevia.web3vpn

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Delivers each value to observers once. A value posted while an earlier one is still undelivered
 * is queued rather than overwriting it.
 */
class SingleLiveEvent<T> : MutableLiveData<T> {
    constructor() : super()

    constructor(value: T) : super(value)

    private val pending = AtomicBoolean(false)
    private val valueQueue = ConcurrentLinkedQueue<T?>()

    // Each value reaches the observer once; values posted meanwhile are queued and posted one by one.
    override fun observe(owner: LifecycleOwner, observer: Observer<in T?>) {
        super.observe(
            owner,
            Observer<T?> { t ->
                if (pending.compareAndSet(true, false)) {
                    observer.onChanged(t)
                    // Under the queue's lock, so a post that found the flag set has offered its
                    // value before this check.
                    synchronized(valueQueue) {
                        if (valueQueue.isNotEmpty()) {
                            // The flag was just cleared, so this post goes through. Then the next
                            // queued value is delivered, one per observer call.
                            postValue(valueQueue.poll())
                        }
                    }
                }
            }
        )
    }

    @MainThread
    override fun setValue(value: T?) {
        // Set before super.setValue, which runs the observers synchronously. They only forward a
        // value while this flag is true.
        pending.set(true)
        super.setValue(value)
    }

    override fun postValue(value: T?) {
        // Only one posted value is in flight at a time. Later posts wait in the queue until the
        // observer has taken the current one.
        synchronized(valueQueue) {
            if (pending.compareAndSet(false, true)) {
                super.postValue(value)
            } else {
                valueQueue.offer(value)
            }
        }
    }

    /**
     * Fires the event with a null value.
     */
    @MainThread
    fun call() {
        setValue(null)
    }

    @MainThread
    fun callWithValue(data: T) {
        setValue(data)
    }

    fun postCall() {
        postValue(null)
    }

    fun postCallWithValue(data: T) {
        postValue(data)
    }
}
