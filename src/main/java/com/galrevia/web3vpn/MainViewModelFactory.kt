/*
 * Supplies MainViewModel to ViewModelProvider, which cannot build it without a Context.
 */
package com.galrevia.web3vpn

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.galrevia.web3vpn.activities.MainViewModel

/** Builds MainViewModel, which needs a Context. */
class MainViewModelFactory(private val context: Context) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Any unrelated class fails here with IllegalArgumentException rather than at the cast
        // below.
        require(modelClass.isAssignableFrom(MainViewModel::class.java)) { "Unknown ViewModel $modelClass" }
        // The application context outlives the activity, so the ViewModel holds no activity across
        // recreation.
        return MainViewModel(context.applicationContext) as T
    }
}
