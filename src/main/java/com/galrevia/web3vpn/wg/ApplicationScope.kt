package com.galrevia.web3vpn.wg

import com.galrevia.web3vpn.bottom_sheets.ICSOpenVPNApplication
import kotlinx.coroutines.CoroutineScope

/** The application's process-long coroutine scope. */
val ICSOpenVPNApplication.applicationScope: CoroutineScope
    get() = ICSOpenVPNApplication.coroutineScope
