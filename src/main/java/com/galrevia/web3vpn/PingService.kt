/*
 * Keeps a LifecycleService running; on SDK S and below it goes foreground with the ongoing
 * notification from checkVpnServiceNotification. startServiceStatus picks the start call by SDK to
 * match onCreate: a startForegroundService launch must be followed by startForeground, and
 * onCreate calls it only on that same range. checkVpnServiceNotification registers its channel and
 * group before returning the builder, so the notification can be built and posted at once.
 */
package com.galrevia.web3vpn

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationChannelGroup
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.IBinder
import android.os.Process
import androidx.lifecycle.LifecycleService

class PingService :  LifecycleService() {
    companion object {
        val SERVICE_ID = 21213

        fun startServiceStatus(context: Context?) {
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S) {
                context?.startForegroundService(Intent(context, PingService::class.java))
            }  else {
                context?.startService(Intent(context, PingService::class.java))
            }
        }

    }

    /**
     * Passed to startForeground, which rejects an id of 0.
     */
    private val PING_SERVICE_NOTIFICATION_ID = 1

    override fun onBind(intent: Intent): IBinder? {
        // Returning null gives binding clients no interface, so the service is driven only through
        // start calls.
        super.onBind(intent)
        return null
    }

    override fun onCreate() {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S) {
            Util.startShowingNotificationUpdateTimerTask(applicationContext)
            startForeground(
                PING_SERVICE_NOTIFICATION_ID,
                checkVpnServiceNotification(this).build()
            )
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Reached only above S, since S itself takes the first branch.
            val intent = Intent(applicationContext, PingService::class.java)
            startService(intent)
        }
        super.onCreate()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        checkStateLicense()
        // START_STICKY lets the system restart the service after a kill, then with a null intent,
        // which is why the parameter is nullable.
        return START_STICKY
    }

    private fun checkStateLicense() {
    }

    private fun logout() {
        // Ends the whole app process, not just this service.
        val id = Process.myPid()
        Process.killProcess(id)
    }

    fun checkVpnServiceNotification(context: Context): Notification.Builder {

        val builder = Notification.Builder(context)
            .setSmallIcon(R.drawable.ic_launch)
            .setContentTitle("Vpn processing")
            .setContentText("Check vpn status").setOnlyAlertOnce(true)
            .setAutoCancel(true)
            .setOngoing(true)
            .setShowWhen(true)
            .setWhen(System.currentTimeMillis())
            .setDefaults(Notification.DEFAULT_ALL)

        val nm = context.getSystemService(NOTIFICATION_SERVICE) as NotificationManager

        val CHANNEL_ID = "VPN_CHANNEL"
        val groupName = "VPN_GROUP_CHANNEL"
        val idGroup = "ID_VPN_CHANNEL"
        // The channel id is CHANNEL_ID plus "1", giving "VPN_CHANNEL1"; setChannelId below must
        // build the same string or the notification points at a channel that does not exist.
        val mChannel = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel(
                "$CHANNEL_ID" + "1",
                "IFFVpn VPN_CHANNEL",
                NotificationManager.IMPORTANCE_HIGH
            )
        } else {
            null
        }
        // Creating a channel whose id already exists only updates its name and description, so the
        // importance, lights and vibration set here take effect only when the channel is first
        // created.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            nm.createNotificationChannelGroup(
                NotificationChannelGroup(
                    idGroup,
                    groupName
                )
            )
            // Configure the notification channel.
            mChannel!!.description = "VPN"
            mChannel.enableLights(false)
            mChannel.setShowBadge(false)
            mChannel.lightColor = Color.WHITE
            mChannel.enableVibration(true)
            // Off/on durations in milliseconds: no delay, 250 on, 250 off, 250 on.
            mChannel.vibrationPattern = longArrayOf(
                0,
                250,
                250,
                250
            )
            builder.setChannelId("$CHANNEL_ID" + "1")
            builder.setGroup(groupName)
            nm.createNotificationChannel(mChannel)
        }
        return builder

    }

    override fun onDestroy() {
        super.onDestroy()
        // Passing true also removes the foreground notification.
        stopForeground(true)

    }

}
