package com.galrevia.web3vpn.activities

import com.galrevia.web3vpn.bottom_sheets.ICSOpenVPNApplication
import java.time.Instant
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

// Polls the last used tunnel's statistics until a peer reports a handshake.
private suspend inline fun FlowCollector<Instant?>.observeHandshakeWithRetry(
    pollIntervalMillis: Long,
) {
    val tunnelManager = ICSOpenVPNApplication.tunnelManager
    // With no last used tunnel the flow ends without emitting anything.
    val tunnel = tunnelManager.lastUsedTunnel ?: return
    while (true) {
        try {
            val statistics = tunnelManager.getTunnelStatistics(tunnel)
            val lastHandshakeEpochMillis = statistics.peers()
                .mapNotNull { statistics.peer(it)?.latestHandshakeEpochMillis() }
                .maxOrNull()
            // A handshake time of 0 means no handshake yet, so only a positive time ends the
            // polling.
            if (lastHandshakeEpochMillis != null && lastHandshakeEpochMillis > 0L) {
                emit(Instant.ofEpochMilli(lastHandshakeEpochMillis))
                break // Stop if valid data found
            }
            emit(null)
        } catch (e: CancellationException) {
            // Also the collector's own early stop, which must end this flow.
            throw e
        } catch (e: Exception) {
            emit(null)
        }
        delay(pollIntervalMillis) // Wait before retrying
    }
}
