package com.galrevia.web3vpn.wg

import android.util.Log
import com.galrevia.web3vpn.bottom_sheets.ICSOpenVPNApplication
import com.wireguard.config.Config
import java.io.ByteArrayInputStream
import java.nio.charset.StandardCharsets

/**
 * Imports a wg-quick configuration under a tunnel name: the tunnel is created unless it already
 * exists. onImported gets the name once the tunnel stands; onDone runs after every attempt.
 */
object TunnelImporter {
    suspend fun importTunnel(
        name: String,
        config: String,
        onImported: (CharSequence) -> Unit,
        onDone: () -> Unit,
    ) {
        try {
            val parsed = Config.parse(ByteArrayInputStream(config.toByteArray(StandardCharsets.UTF_8)))
            val manager = ICSOpenVPNApplication.tunnelManager
            manager.getTunnels()[name] ?: manager.create(name, parsed)
            onImported(name)
        } catch (e: Exception) {
            Log.e("WireGuard/TunnelImporter", "Cannot import tunnel $name", e)
        }
        onDone()
    }
}
