/*
 * Shows the system VPN consent dialog only when GoBackend.VpnService.prepare returns an intent for
 * it, then finishes. The launcher registered at construction delivers the dialog's outcome even
 * after the activity is recreated.
 */
package com.galrevia.web3vpn.api

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import com.wireguard.android.backend.GoBackend

/**
 * Asks the system for VPN consent and returns RESULT_OK once it is granted, RESULT_CANCELED when
 * it is refused.
 */
class GrantPermissionsActivity : ComponentActivity() {
    private val vpnConsent = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        setResult(if (result.resultCode == RESULT_OK) RESULT_OK else RESULT_CANCELED)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On recreation the dialog was already launched, and the registered callback still
        // receives its result; launching again would ask twice.
        if (savedInstanceState != null) return
        val consentIntent = GoBackend.VpnService.prepare(this)
        if (consentIntent == null) {
            setResult(RESULT_OK)
            finish()
        } else {
            vpnConsent.launch(consentIntent)
        }
    }
}
