/*
 * Checks the saved user token against the account-info endpoint and, if that call succeeds, brings
 * the last used WireGuard tunnel back up. start enqueues the job as unique expedited work. doWork
 * runs on the IO dispatcher and calls safeApiCall, which also saves the server's Date header as a
 * timestamp. It then either sets the cached tunnel UP or calls importTunnel to find or create a
 * tunnel from the stored config, and finally may launch VpnForegroundService and record a start
 * time. getForegroundInfo supplies the notification WorkManager shows when it runs this work in
 * the foreground.
 */
package com.galrevia.web3vpn

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent

import androidx.core.app.NotificationCompat
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.ForegroundInfo
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkManager
import androidx.work.WorkerParameters

import com.google.gson.Gson
import com.galrevia.web3vpn.bottom_sheets.ICSOpenVPNApplication
import com.galrevia.web3vpn.data.ConfigEntity
import com.galrevia.web3vpn.net.ApiError
import com.galrevia.web3vpn.net.data.ApiErrorWithDetails
import com.galrevia.web3vpn.wg.ObservableTunnel
import com.galrevia.web3vpn.wg.TunnelImporter
import com.wireguard.android.backend.Tunnel
import com.wireguard.config.Config

import java.io.ByteArrayInputStream
import java.io.IOException
import java.nio.charset.StandardCharsets
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import retrofit2.Response

class BootStateWorker(val context: Context, workerParams: WorkerParameters) : CoroutineWorker(context, workerParams) {
    /**
     * Maps a Retrofit call to a ResultWrapper: an IOException becomes NetworkError, any other
     * throw becomes UnknownError, a 2xx response with a body becomes Success, and a 2xx response
     * with a null body becomes Error with "Empty response".
     */
    private suspend fun <T : Any> safeApiCall(apiCall: suspend () -> Response<T>): ResultWrapper<T> {
        return try {
            val response = apiCall()

            // Дата сервера:
            val dateHeader = response.headers()["Date"]
            // A missing or unparseable Date header leaves this null, so nothing is saved and the
            // response is still handled.
            var serverTimestamp: Long? = null
            if (dateHeader != null) {
                try {
                    serverTimestamp =
                        DateTimeFormatter.RFC_1123_DATE_TIME
                            .withZone(ZoneId.of("GMT"))
                            .parse(dateHeader) { temporal -> Instant.from(temporal) }
                            .toEpochMilli()
                } catch (ignored: Exception) {
                }
            }
            if (serverTimestamp != null) {
                ICSOpenVPNApplication.appPref.saveCurrentTimestamp(serverTimestamp)
            }

            if (response.isSuccessful) {
                response.body()?.let {
                    ResultWrapper.Success(it)
                } ?: run {
                    ResultWrapper.Error(response.code(), "Empty response")
                }
            } else {
                // The error body is read into a string once and parsed twice from that string. A
                // null string makes Gson return null for both parses, which ends in "Unknown
                // error".
                val errorBodyString = response.errorBody()?.string()

                val apiError = try {
                    Gson().fromJson(errorBodyString, ApiError::class.java)
                } catch (e: Exception) {
                    null
                }

                val detailsError = try {
                    Gson().fromJson(errorBodyString, ApiErrorWithDetails::class.java)
                } catch (e: Exception) {
                    null
                }

                when {
                    // ApiError takes priority; the details form is used only when the first parse
                    // gives null or throws.
                    apiError != null -> ResultWrapper.Error(
                        code = response.code(),
                        message = apiError.message,
                        errors = apiError
                    )
                    detailsError != null -> ResultWrapper.Error(
                        code = response.code(),
                        message = detailsError.message,
                        errors = ApiError(detailsError.message, null)
                    )
                    else -> ResultWrapper.Error(
                        code = response.code(),
                        message = "Unknown error",
                        errors = null
                    )
                }
            }
        } catch (e: IOException) {
            ResultWrapper.NetworkError(e)
        } catch (e: Exception) {
            ResultWrapper.UnknownError(e)
        }
    }

    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        val appPref = ICSOpenVPNApplication.appPref
        val token = appPref.userToken
        // With no token, the job fails without any network call.
        if (token.isNullOrEmpty()) return@withContext Result.failure()

        val networkService = ICSOpenVPNApplication.get().networkService

        val result = safeApiCall {
            networkService.getAccountInfoRequest("Bearer $token")
        }

        // Any failed account call still reports success, so WorkManager does not retry the work.
        if (result !is ResultWrapper.Success) {
            return@withContext Result.success()
        }

        val serverId = appPref.lastUsedService
        // A non-positive id stops the job here, and no tunnel is touched.
        if (serverId <= 0) return@withContext Result.success()

        val dao = ICSOpenVPNApplication.database.configDao()
        val config = dao.getByServerID(serverId)

        val tunnelManager = ICSOpenVPNApplication.tunnelManager
        val tunnel = tunnelManager.lastUsedTunnel

        // The name is built the same way as in importTunnel, with spaces dropped and then every
        // non-alphanumeric character removed, e.g. "My VPN #1" becomes "MyVPN1". Without a config
        // the name is "", so only a cached tunnel named "" matches.
        val tunnelName = sanitizeTunnelName(config?.vpnName?.replace(" ", "") ?: "")

        // When config is null and the cached tunnel does not match, neither branch runs.
        if (tunnel != null && tunnel.getName() == tunnelName) {
            tunnelManager.setTunnelState(tunnel, Tunnel.State.UP)
        } else if (config != null) {
            importTunnel(config)
        }

        // The monitor service starts only when both the token and the serial are non-null at this
        // point.
        val isAuthenticated = appPref.userToken != null

        val licenceKey = appPref.userSerial
        val currentToken = appPref.userToken

        if (isAuthenticated && licenceKey != null && currentToken != null) {
            startVpnMonitorService(applicationContext)
        }

        // The recorded start time is set 200 ms before the current time.
        val timestampStart = System.currentTimeMillis() - 200
        appPref.saveLastStartTime(timestampStart)

        return@withContext Result.success()
    }

    override suspend fun getForegroundInfo(): ForegroundInfo {
        // The notification reuses VpnForegroundService's id and is posted on a low-importance
        // channel that is created on each call.
        val notificationId = VpnForegroundService.NOTIFICATION_ID
        val channelId = "vpn_foreground_channel"

        val channel = NotificationChannel(
            channelId,
            "VPN Monitoring",
            NotificationManager.IMPORTANCE_LOW
        )
        val nm = applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        nm.createNotificationChannel(channel)

        val notification = NotificationCompat.Builder(applicationContext, channelId)
            .setSmallIcon(R.drawable.ic_launcher_foreground)
            .setContentTitle("VPN Activation")
            .setContentText("Preparing secure connection...")
            .setPriority(NotificationCompat.PRIORITY_LOW)
            .build()

        return ForegroundInfo(notificationId, notification)
    }

    companion object {
        fun start(context: Context) {
            // If the expedited quota is used up, the request runs as ordinary work instead of
            // being rejected.
            val request = OneTimeWorkRequestBuilder<BootStateWorker>()
                .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
                .build()

            // REPLACE cancels any pending or running "BootState" work before this request is
            // queued.
            WorkManager.getInstance(context).enqueueUniqueWork(
                "BootState",
                ExistingWorkPolicy.REPLACE,
                request
            )
        }

        internal fun sanitizeTunnelName(name: String): String {
            // Keeps only ASCII letters and digits.
            return name.replace(Regex("[^a-zA-Z0-9]"), "")
        }
    }

    private fun startVpnMonitorService(context: Context) {
        val intent = Intent(context, VpnForegroundService::class.java)

        context.startForegroundService(intent)
    }

    /**
     * A configuration that does not parse throws here, out of doWork, before any tunnel is looked
     * up or created.
     */
    private suspend fun importTunnel(configWG: ConfigEntity) {
        // Парсинг конфигурации wg
        Config
            .parse(ByteArrayInputStream(configWG.configuration!!.toByteArray(StandardCharsets.UTF_8)))
        val configArray = configWG.configuration!!.toByteArray(StandardCharsets.UTF_8)
        val tunnelName = sanitizeTunnelName(configWG.vpnName!!.replace(" ", ""))
        val tunnelManager = ICSOpenVPNApplication.tunnelManager

        // Tunnels are matched by their sanitized name, so a tunnel already imported under that
        // name is reused rather than created again.
        val existingTunnel = tunnelManager.getTunnels().find { it.getName() == tunnelName }

        if (existingTunnel != null) {
            // The state change runs in a detached Main-thread scope, so this function returns
            // without waiting for the tunnel to come up.
            CoroutineScope(Dispatchers.Main).launch {
                ICSOpenVPNApplication.tunnelManager.setTunnelState(existingTunnel, Tunnel.State.UP)
            }
            return
        }

        var newTunnel: ObservableTunnel

        try {
            newTunnel = ICSOpenVPNApplication.tunnelManager
                .create(tunnelName, Config.parse(ByteArrayInputStream(configArray)))
        } catch (e: Exception) {
            // A failed create ends the import quietly, and no tunnel is brought up.
            return
        }

        try {
            // The importer receives the name and the raw configuration text. Its first callback
            // brings the new tunnel UP on the main thread, its second does nothing, and any
            // exception it throws is swallowed.
            TunnelImporter.importTunnel(
                tunnelName,
                configWG.configuration!!,
                {
                    CoroutineScope(Dispatchers.Main).launch {
                        ICSOpenVPNApplication.tunnelManager.setTunnelState(newTunnel, Tunnel.State.UP)
                    }
                },
                {})
        } catch (e: Exception) {
        }
    }
}
