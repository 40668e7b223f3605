/*
 * Exposes two boolean tunnel settings as Flows over the application's preferences DataStore; each
 * emits again whenever the store's data changes.
 */
package com.galrevia.web3vpn.wg

import androidx.datastore.preferences.core.booleanPreferencesKey
import com.galrevia.web3vpn.bottom_sheets.ICSOpenVPNApplication
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Tunnel settings kept in the application's preferences DataStore; both are off unless set.
 */
object UserKnobs {
    private val ENABLE_KERNEL_MODULE = booleanPreferencesKey("enable_kernel_module")
    /**
     * The getter builds a new mapped flow on each access, and a missing key maps to false.
     */
    val enableKernelModule: Flow<Boolean>
        get() = ICSOpenVPNApplication.preferencesDataStore.data.map { it[ENABLE_KERNEL_MODULE] ?: false }

    private val MULTIPLE_TUNNELS = booleanPreferencesKey("multiple_tunnels")
    val multipleTunnels: Flow<Boolean>
        get() = ICSOpenVPNApplication.preferencesDataStore.data.map { it[MULTIPLE_TUNNELS] ?: false }
}
