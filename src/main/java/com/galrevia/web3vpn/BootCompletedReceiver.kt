package com.galrevia.web3vpn

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.galrevia.web3vpn.bottom_sheets.ICSOpenVPNApplication

/**
 * After the device starts, reconnects through BootStateWorker when the settings' connect-on-boot
 * switch is on.
 */
class BootCompletedReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action == Intent.ACTION_BOOT_COMPLETED && ICSOpenVPNApplication.appPref.bootStateListener) {
            BootStateWorker.start(context)
        }
    }
}
