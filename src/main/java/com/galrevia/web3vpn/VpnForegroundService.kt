/*
 * Keeps a foreground notification up while the last used tunnel reports UP, and shuts the tunnel
 * and service down when it stops being UP. Each start command posts the notification, checks the
 * tunnel off the main thread, and then either hands off to a polling loop or retries once after
 * two seconds. The polling loop and the one-shot checks share lastVpnState and a single
 * monitorJob. Every shutdown path goes through close(). All coroutines live in mainScope, so
 * cancelling it in onDestroy ends any polling still pending.
 */
package com.galrevia.web3vpn

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.net.VpnService
import androidx.core.app.NotificationCompat
import com.galrevia.web3vpn.activities.SplashActivity
import com.galrevia.web3vpn.bottom_sheets.ICSOpenVPNApplication
import com.wireguard.android.backend.Tunnel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class VpnForegroundService : VpnService() {

    companion object {
        private const val CHANNEL_ID = "vpn_foreground_channel"
        const val NOTIFICATION_ID = 777
        /**
         * Poll period in milliseconds; it also serves as the down time allowed before the service
         * closes itself.
         */
        private const val CHECK_INTERVAL = 5000L
    }


    /**
     * SupervisorJob keeps one failing child from cancelling the scope, and the Main dispatcher
     * runs notification and service calls on the main thread.
     */
    private val mainScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    private var monitorJob: Job? = null

    /**
     * Becomes true once a check sees the tunnel UP; the monitor loop reposts the notification only
     * on a false-to-true change.
     */
    private var lastVpnState = false

    override fun onCreate() {
        super.onCreate()
        createNotificationChannel()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {

        // A stop request skips startForeground and asks the system not to recreate the service.
        if (intent?.action == "STOP_VPN") {
            mainScope.launch { close() }
            return START_NOT_STICKY
        }

        // Posted before any check so the service enters the foreground at once, as the platform
        // expects of a service started in the foreground.
        startForeground(NOTIFICATION_ID, buildNotification(true))

        mainScope.launch {
            val isActive = withContext(Dispatchers.IO) {
                checkVpnState()
            }

            if (isActive) {
                lastVpnState = true
                startMonitoring()
            } else {
                // Give the tunnel a moment to come up before giving up
                delay(2000)
                if (!checkVpnState()) {
                    close()
                } else {
                    startMonitoring()
                }
            }
        }

        // START_STICKY lets the system recreate the service with a null intent, which takes this
        // same path and rechecks the tunnel.
        return START_STICKY
    }

    private fun startMonitoring() {
        // Cancelling the earlier loop keeps a single poller running even when onStartCommand
        // arrives again.
        monitorJob?.cancel()

        monitorJob = mainScope.launch {
            var lastUpTime = System.currentTimeMillis()
            val disconnectThreshold = CHECK_INTERVAL

            while (isActive) {
                val isCurrentlyUp = withContext(Dispatchers.IO) {
                    checkVpnState()
                }

                val currentTime = System.currentTimeMillis()

                if (isCurrentlyUp) {
                    lastUpTime = currentTime
                    if (!lastVpnState) {
                        updateNotification(true)
                        lastVpnState = true
                    }
                } else {
                    // Stop once the tunnel has been down longer than the threshold
                    if (currentTime - lastUpTime > disconnectThreshold) {
                        // Checks run about 5000 ms apart, so the first down reading after an up
                        // reading usually exceeds the strict threshold: up at 0 ms and down at
                        // 5003 ms gives 5003 > 5000. A loop that starts with the tunnel down
                        // closes on its second down reading.
                        close()
                        break
                    }
                }

                delay(CHECK_INTERVAL)
            }
        }
    }

    /**
     * Any exception from the tunnel manager counts as down, so a failed lookup leads to the same
     * shutdown as a real disconnect.
     */
    internal fun checkVpnState(): Boolean {
        return try {
            val tunnel = ICSOpenVPNApplication.tunnelManager.lastUsedTunnel
            tunnel?.state == Tunnel.State.UP
        } catch (e: Exception) {
            false
        }
    }

    private fun buildNotification(vpnOn: Boolean): android.app.Notification {

        val title = "VPN Active"
        val text = "Your connection is secured"

        val intent = Intent(this, SplashActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        }

        val pendingIntent = PendingIntent.getActivity(
            this,
            0,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        return NotificationCompat.Builder(this, CHANNEL_ID)
            .setContentTitle(title)
            .setContentText(text)
            .setSmallIcon(R.drawable.ic_launcher_foreground)
            .setOngoing(true)
            .setContentIntent(pendingIntent)
            .setForegroundServiceBehavior(
                NotificationCompat.FOREGROUND_SERVICE_IMMEDIATE
            )
            .build()
    }

    private fun updateNotification(vpnOn: Boolean) {
        val nm = getSystemService(NotificationManager::class.java)
        nm.notify(NOTIFICATION_ID, buildNotification(vpnOn))
    }

    /**
     * The tunnel is lowered on IO only if it is UP. Foreground removal and stopSelf then run on
     * the main thread, and stopSelf leads to onDestroy cancelling the scope.
     */
    private suspend fun close() {
        withContext(Dispatchers.IO) {
            val tunnel = ICSOpenVPNApplication.tunnelManager.lastUsedTunnel

            if (tunnel != null && tunnel.state == Tunnel.State.UP) {
                tunnel.setStateAsync(Tunnel.State.DOWN)
            }
        }

        stopForeground(STOP_FOREGROUND_REMOVE)

        stopSelf()
    }

    override fun onDestroy() {
        super.onDestroy()
        mainScope.cancel()
    }

    /**
     * Runs on every onCreate, so the channel exists before onStartCommand posts to it.
     */
    private fun createNotificationChannel() {
        val ch = NotificationChannel(
            CHANNEL_ID,
            "VPN Status",
            NotificationManager.IMPORTANCE_LOW
        )

        getSystemService(NotificationManager::class.java)
            .createNotificationChannel(ch)
    }
}
