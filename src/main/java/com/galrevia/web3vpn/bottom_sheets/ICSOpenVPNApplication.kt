/*
 * Sets up the app process: onCreate opens the Room database, the preferences DataStore, the root
 * shell, the tunnel manager, the network API and the notification channels, then picks a WireGuard
 * backend on a background coroutine. The chosen backend is handed out through a
 * CompletableDeferred, so getBackend suspends until that choice finishes. A WeakReference to the
 * instance is stored in the companion during construction, and the companion getters read shared
 * state through it. The lateinit fields they expose are valid only after onCreate has assigned
 * them.
 */
package com.galrevia.web3vpn.bottom_sheets

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.os.Build
import android.os.strictmode.Violation
import android.util.Log

import androidx.appcompat.app.AppCompatDelegate
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStoreFile
import androidx.room.Room

import com.blongho.country_data.World
import com.google.android.material.color.DynamicColors
import com.galrevia.web3vpn.CheckVpnStateWorker
import com.galrevia.web3vpn.R
import com.galrevia.web3vpn.VpnForegroundService
import com.galrevia.web3vpn.data.AppDatabase
import com.galrevia.web3vpn.net.Api
import com.galrevia.web3vpn.net.NetworkService
import com.galrevia.web3vpn.wg.AppPref
import com.galrevia.web3vpn.wg.TunnelManager
import com.galrevia.web3vpn.wg.UserKnobs
import com.galrevia.web3vpn.wg.applicationScope
import com.galrevia.web3vpn.wg.configStore.ConfigStore
import com.galrevia.web3vpn.wg.configStore.FileConfigStore
import com.wireguard.android.backend.Backend
import com.wireguard.android.backend.GoBackend
import com.wireguard.android.backend.WgQuickBackend
import com.wireguard.android.util.RootShell
import com.wireguard.android.util.ToolsInstaller

import io.sentry.Sentry
import io.sentry.android.core.SentryLogcatAdapter
import io.sentry.android.core.performance.AppStartMetrics
import io.sentry.protocol.User

import java.lang.ref.WeakReference

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class ICSOpenVPNApplication : Application(), androidx.work.Configuration.Provider {
    /**
     * WorkManager starts on demand with this configuration where the startup provider has not run
     * before onCreate (under Robolectric, which creates providers lazily).
     */
    override val workManagerConfiguration get() = androidx.work.Configuration.Builder().build()

    /**
     * Computed once, when the instance is constructed: each byte is the low eight bits of a fixed
     * constant after an unsigned right shift, and the 35 bytes become a String in the platform
     * default charset.
     */
    private val URI = object {
        override fun toString(): String {
            val byteArray = ByteArray(35)

            var state = 1274268935
            byteArray[0] = (state ushr 5).toByte()

            state = -1658963349
            byteArray[1] = (state ushr 22).toByte()

            state = 1927869495
            byteArray[2] = (state ushr 17).toByte()

            state = -320849913
            byteArray[3] = (state ushr 7).toByte()

            state = -582772122
            byteArray[4] = (state ushr 11).toByte()

            state = -346832430
            byteArray[5] = (state ushr 3).toByte()

            state = 18520054
            byteArray[6] = (state ushr 7).toByte()

            state = 794266398
            byteArray[7] = (state ushr 24).toByte()

            state = 734487032
            byteArray[8] = (state ushr 8).toByte()

            state = 1819365601
            byteArray[9] = (state ushr 21).toByte()

            state = -283342973
            byteArray[10] = (state ushr 14).toByte()

            state = -1240119911
            byteArray[11] = (state ushr 20).toByte()

            state = -1111844677
            byteArray[12] = (state ushr 2).toByte()

            state = -1180291004
            byteArray[13] = (state ushr 12).toByte()

            state = 777092833
            byteArray[14] = (state ushr 21).toByte()

            state = -607646925
            byteArray[15] = (state ushr 19).toByte()

            state = -1380422673
            byteArray[16] = (state ushr 15).toByte()

            state = -2010322504
            byteArray[17] = (state ushr 9).toByte()

            state = 1727361255
            byteArray[18] = (state ushr 20).toByte()

            state = -1078438626
            byteArray[19] = (state ushr 15).toByte()

            state = 1988939940
            byteArray[20] = (state ushr 9).toByte()

            state = 177158105
            byteArray[21] = (state ushr 7).toByte()

            state = 920966721
            byteArray[22] = (state ushr 20).toByte()

            state = 1124906494
            byteArray[23] = (state ushr 13).toByte()

            state = 787997610
            byteArray[24] = (state ushr 24).toByte()

            state = -198052416
            byteArray[25] = (state ushr 2).toByte()

            state = 963884399
            byteArray[26] = (state ushr 23).toByte()

            state = -1377640852
            byteArray[27] = (state ushr 9).toByte()

            state = 964675547
            byteArray[28] = (state ushr 19).toByte()

            state = 768176270
            byteArray[29] = (state ushr 18).toByte()

            state = -580081339
            byteArray[30] = (state ushr 13).toByte()

            state = -22196716
            byteArray[31] = (state ushr 5).toByte()

            state = -566778459
            byteArray[32] = (state ushr 15).toByte()

            state = -1838225957
            byteArray[33] = (state ushr 9).toByte()

            state = -293095574
            byteArray[34] = (state ushr 21).toByte()

            return String(byteArray)
        }
    }.toString()

    private lateinit var preferencesDataStore: DataStore<Preferences>
    private lateinit var rootShell: RootShell
    lateinit var networkService: Api
    lateinit var appPref: AppPref
    private lateinit var toolsInstaller: ToolsInstaller
    internal lateinit var tunnelManager: TunnelManager
    private var backend: Backend? = null
    /**
     * Completed only when determineBackend returns; if it throws, the error is only logged, the
     * deferred is never completed, and getBackend callers keep waiting.
     */
    private val futureBackend = CompletableDeferred<Backend>()
    /**
     * Main.immediate runs work at once when already on the main thread; the Job is never
     * cancelled, so collectors launched here, such as the multipleTunnels watcher, live as long as
     * the process.
     */
    private val coroutineScope = CoroutineScope(Job() + Dispatchers.Main.immediate)

    /**
     * Prefers the kernel wg-quick backend only when the user knob enables it and the kernel
     * supports it. Any failure while starting the root shell or configuring that backend is
     * swallowed, leaving backend null, which selects the userspace GoBackend. Needs rootShell and
     * toolsInstaller to be assigned first.
     */
    private suspend fun determineBackend(): Backend {
        var backend: Backend? = null
        if (UserKnobs.enableKernelModule.first() && WgQuickBackend.hasKernelSupport()) {
            try {
                rootShell.start()
                val wgQuickBackend: WgQuickBackend = WgQuickBackend(applicationContext, rootShell, toolsInstaller)
                // Reads the current knob value once to configure the backend before it is
                // returned.
                val multipleTunnels = UserKnobs.multipleTunnels.first()
                try {
                    wgQuickBackend.setMultipleTunnels(multipleTunnels)
                    backend = wgQuickBackend
                    // Keeps the backend in step with later changes to the knob; registered only
                    // after the first setMultipleTunnels call has succeeded.
                    UserKnobs.multipleTunnels.onEach { wgQuickBackend.setMultipleTunnels(it) }.launchIn(coroutineScope)
                } catch (_: Exception) {
                }
            } catch (_: Exception) {
            }
        }
        if (backend == null) {
            val vpnService = GoBackend.VpnService()
            vpnService.builder.addDisallowedApplication(applicationContext.packageName)
            backend = GoBackend(applicationContext)
            // When the system starts the VPN as always-on, tunnel state is restored through the
            // companion, so the application instance and its tunnelManager must already exist.
            GoBackend.setAlwaysOnCallback { get().applicationScope.launch { get().tunnelManager.restoreState(true) } }
        }
        return backend
    }

    override fun onCreate() {
        // Called before super.onCreate so the app start measurement covers the rest of this
        // method.
        AppStartMetrics.onApplicationCreate(this)

        Log.i(TAG, USER_AGENT)
        super.onCreate()
        // With destructive fallback, Room drops and recreates the tables when no migration matches
        // the stored schema version, so stored rows can be lost on an upgrade.
        database = Room.databaseBuilder(applicationContext, AppDatabase::class.java, "configs").fallbackToDestructiveMigration().build()
        DynamicColors.applyToActivitiesIfAvailable(this)
        rootShell = RootShell(applicationContext)
        // Depends on rootShell, so the two must be created in this order.
        toolsInstaller = ToolsInstaller(applicationContext, rootShell)

        // Created once here and shared through the companion, so each part of the app reads the
        // same DataStore for the settings file.
        preferencesDataStore = PreferenceDataStoreFactory.create(
            produceFile = { applicationContext.preferencesDataStoreFile("settings") }
        )

        appPref = AppPref(applicationContext)

        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)

        val configStore: ConfigStore = FileConfigStore(applicationContext)
        // Built and started before the backend coroutine, because the always-on callback set in
        // determineBackend calls tunnelManager.
        tunnelManager = TunnelManager(configStore)
        tunnelManager.onCreate()
        // Choosing a backend may start a root shell and probe the kernel, so it runs on IO rather
        // than on the main thread.
        coroutineScope.launch(Dispatchers.IO) {
            try {
                backend = determineBackend()
                // The local assignment just above makes the non-null assertion hold whenever
                // determineBackend returns.
                futureBackend.complete(backend!!)
            } catch (e: Throwable) {
                SentryLogcatAdapter.e(TAG, Log.getStackTraceString(e))
            }
        }
        networkService = NetworkService(applicationContext).retrofitService()

        createNotificationChannels()
        // Initialize Country
        World.init(applicationContext)

        // Start VPN check
        CheckVpnStateWorker.start(applicationContext)
        //adding licence key as user name for sentry
        val licenceKey = appPref.getUserSerial()
        // The Sentry user is set only when a serial is stored; with none, events carry no
        // username.
        if (licenceKey != null) {
            val user = User()
            user.username = licenceKey
            Sentry.setUser(user)
        }

        AppStartMetrics.onApplicationPostCreate(this)
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
    }

    /**
     * Declared as a member extension, so it can be called only where this application instance is
     * the receiver scope.
     */
    fun Context.startVpnMonitorService() {
        val intent: Intent = Intent(this, VpnForegroundService::class.java)
        this.startForegroundService(intent)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    fun logViolation(v: Violation) {
        // getProcessName is an Application method available only from API 28.
        val process = getProcessName()
        System.err.println("------------------------- Violation detected in $process ------${v.cause}---------------------------")
    }

    /**
     * Registers three channels with rising importance: background at MIN with lights off, status
     * at LOW with blue lights, and user requests at HIGH with vibration. Creating a channel whose
     * ID already exists does not replace the user's settings for it, so running this on every
     * start is harmless.
     */
    private fun createNotificationChannels() {
        val mNotificationManager =
            getSystemService(NOTIFICATION_SERVICE) as NotificationManager

        var name = getString(R.string.channel_name_background)
        var description = getString(R.string.channel_description_background)
        var importance = NotificationManager.IMPORTANCE_MIN
        var mChannel =
            NotificationChannel(
                "OpenVPNService.NOTIFICATION_CHANNEL_BG_ID",
                name,
                importance
            )
        mChannel.description = description
        mChannel.enableLights(false)
        mChannel.lightColor = Color.DKGRAY
        mNotificationManager.createNotificationChannel(mChannel)

        name = getString(R.string.channel_name_status)
        description = getString(R.string.channel_description_status)
        importance = NotificationManager.IMPORTANCE_LOW
        mChannel = NotificationChannel(
            "OpenVPNService.NOTIFICATION_CHANNEL_NEWSTATUS_ID",
            name,
            importance
        )
        mChannel.description = description
        mChannel.enableLights(true)
        mChannel.lightColor = Color.BLUE
        mNotificationManager.createNotificationChannel(mChannel)

        name = getString(R.string.channel_name_userreq)
        description = getString(R.string.channel_description_userreq)
        importance = NotificationManager.IMPORTANCE_HIGH
        mChannel = NotificationChannel(
            "NOTIFICATION_CHANNEL_USERREQ_ID",
            name,
            importance
        )
        mChannel.description = description
        mChannel.enableVibration(true)
        mChannel.lightColor = Color.CYAN
        mNotificationManager.createNotificationChannel(mChannel)
    }

    override fun onTerminate() {
        super.onTerminate()
    }

    companion object {
        /**
         * Falls back to "unknown ABI" when the device reports no supported ABIs; otherwise uses
         * the first, preferred one.
         */
        val USER_AGENT =
            "WireGuard/0.6.0 (Android ${Build.VERSION.SDK_INT}; ${if (Build.SUPPORTED_ABIS.isEmpty()) "unknown ABI" else Build.SUPPORTED_ABIS[0]}; ${Build.BOARD}; ${Build.MANUFACTURER} ${Build.MODEL}; ${Build.FINGERPRINT})"
        private const val TAG = "WireGuard/Application"

        /**
         * Assigned in the init block; reading it before any instance is constructed throws
         * UninitializedPropertyAccessException.
         */
        private lateinit var weakSelf: WeakReference<ICSOpenVPNApplication>
        lateinit var database: AppDatabase
        fun get(): ICSOpenVPNApplication {
            // Throws NullPointerException if the referent has been cleared; in a running app the
            // Application object stays reachable, so the reference holds.
            return weakSelf.get()!!
        }
        /**
         * Suspends until the background coroutine started in onCreate completes futureBackend.
         */
        suspend fun getBackend() = get().futureBackend.await()
        val rootShell get() = get().rootShell
        /**
         * Returns the same RootShell as rootShell, not the AppPref.
         */
        val preff get() = get().rootShell
        val preferencesDataStore get() = get().preferencesDataStore
        val appPref get() = get().appPref

        @JvmStatic
        val tunnelManager get() = get().tunnelManager
        val coroutineScope get() = get().coroutineScope
    }

    init {
        // Runs during construction, before onCreate, so get() works as soon as the instance
        // exists, even though its lateinit fields are not yet set.
        weakSelf = WeakReference(this)
    }
}
