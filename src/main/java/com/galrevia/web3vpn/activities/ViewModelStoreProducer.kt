package com.galrevia.web3vpn.activities

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

/**
 * Mirror the store lambda emitted by `viewModels<T>()`.
 */
class ViewModelStoreProducer(private val activity: ComponentActivity) : () -> ViewModelStore {
    /**
     * The store is read from the activity on every call.
     */
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
