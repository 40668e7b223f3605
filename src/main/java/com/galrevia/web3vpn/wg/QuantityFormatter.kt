/*
 * Picks the largest binary unit that keeps the value at 1 or more and formats the scaled value
 * with that unit's string resource, read from the application context.
 */
package com.galrevia.web3vpn.wg

import com.galrevia.web3vpn.R
import com.galrevia.web3vpn.bottom_sheets.ICSOpenVPNApplication

/**
 * Byte counts in binary units: below 1 KiB as bytes, else KiB, MiB, GiB or TiB.
 */
object QuantityFormatter {
    fun formatBytes(bytes: Long): String {
        val context = ICSOpenVPNApplication.get().applicationContext
        return when {
            bytes < 1024 -> context.getString(R.string.transfer_bytes, bytes)
            // For example, 1536 bytes land here and are formatted as 1.5 KiB.
            bytes < 1024 * 1024 -> context.getString(R.string.transfer_kibibytes, bytes / 1024.0)
            bytes < 1024 * 1024 * 1024 -> context.getString(R.string.transfer_mibibytes, bytes / (1024.0 * 1024.0))
            // The L keeps this product a Long; 1024 to the fourth power in Int arithmetic wraps to
            // 0, and no count of 0 or more is below 0.
            bytes < 1024L * 1024 * 1024 * 1024 ->
                context.getString(R.string.transfer_gibibytes, bytes / (1024.0 * 1024.0 * 1024.0))
            else -> context.getString(R.string.transfer_tibibytes, bytes / (1024.0 * 1024.0 * 1024.0) / 1024.0)
        }
    }
}
