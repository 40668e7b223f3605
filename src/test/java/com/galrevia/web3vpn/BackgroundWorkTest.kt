/*
 * Robolectric tests of the app's background work: the boot receiver, CheckVpnStateWorker,
 * PingWorker, VpnForegroundService, PingService and the DisconnectWG dialog. Each test first calls
 * startApiStandIn and makes VPN preparation succeed. It then drives the real TunnelManager and the
 * configDao database, and checks the result through VpnDeviceStandIn's list of running tunnels and
 * traffic. Seven of the ten tests begin by logging in a paid account and waiting until
 * HomeActivity has fetched the servers and their configurations.
 */
package com.galrevia.web3vpn

import android.app.Activity
import android.app.AlertDialog
import android.app.NotificationManager
import android.content.Intent
import androidx.work.ListenableWorker
import androidx.work.testing.TestListenableWorkerBuilder
import com.galrevia.web3vpn.activities.DisconnectWG
import com.galrevia.web3vpn.activities.HomeActivity
import com.galrevia.web3vpn.bottom_sheets.ICSOpenVPNApplication
import com.galrevia.web3vpn.standin.ApiStandIn
import com.galrevia.web3vpn.standin.VpnDeviceStandIn
import com.galrevia.web3vpn.wg.ObservableTunnel
import com.wireguard.android.backend.Tunnel
import com.wireguard.config.Config
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowVpnService

@RunWith(RobolectricTestRunner::class)
class BackgroundWorkTest {
    /**
     * Custom getters, so each use reads the current application and singletons instead of values
     * captured when the test object was built.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val dao get() = ICSOpenVPNApplication.database.configDao()
    private val manager get() = ICSOpenVPNApplication.tunnelManager

    @Before
    fun setUp() {
        startApiStandIn()
        // A null prepare result means VPN consent is already granted, so bringing a tunnel up
        // needs no consent activity.
        ShadowVpnService.setPrepareResult(null)
    }

    /** A paid account whose server list and configs the app has fetched (last used: server 3). */
    private fun paidAccountWithServers(): String {
        val number = logInPaidAccount()
        Robolectric.buildActivity(HomeActivity::class.java).setup()
        // Waits until both hold: server 3 is stored as last used, and exactly three stored servers
        // carry a configuration.
        waitFor { ICSOpenVPNApplication.appPref.lastUsedService == 3 && runBlocking { dao.getAll().count { it.configuration != null } } == 3 }
        return number
    }

    private fun connectLastServer(): ObservableTunnel {
        // Takes the server saved as last used and imports its stored configuration under the name
        // "TokyoPro", the name the other checks look for.
        val server = runBlocking { dao.getByServerID(ICSOpenVPNApplication.appPref.lastUsedService)!! }
        // create throws if "TokyoPro" already exists, so each test calls this helper only once.
        val tunnel = runWithLooper { manager.create("TokyoPro", Config.parse(server.configuration!!.byteInputStream())) }
        runWithLooper { manager.setTunnelState(tunnel, Tunnel.State.UP) }
        return tunnel
    }

    /**
     * reified lets the builder create the named worker class; startWork().get() blocks until the
     * worker returns its Result.
     */
    private inline fun <reified W : ListenableWorker> runWorker(): ListenableWorker.Result =
        runWithLooper { TestListenableWorkerBuilder<W>(app).build().startWork().get() }

    @Test
    fun bootWithTheSwitchOnBringsTheLastServerUp() {
        paidAccountWithServers()
        // The switch is turned on before the boot broadcast, so the receiver acts on it.
        ICSOpenVPNApplication.appPref.bootStateListener = true
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        waitFor(30_000) { VpnDeviceStandIn.runningTunnels() == listOf("TokyoPro") }
        // Besides the tunnel, the boot path also starts VpnForegroundService.
        waitFor { shadowOf(app).peekNextStartedService()?.component?.className == VpnForegroundService::class.java.name }
    }

    @Test
    fun bootWithTheSwitchOffStartsNothing() {
        paidAccountWithServers()
        // Collects the ids of the unique work "BootState", so an equal list before and after shows
        // the receiver queued or replaced nothing.
        val bootWork = { androidx.work.WorkManager.getInstance(app).getWorkInfosForUniqueWork("BootState").get().map { it.id } }
        val before = bootWork()
        // The receiver is called directly while the switch still has its default, false.
        BootCompletedReceiver().onReceive(app, Intent(Intent.ACTION_BOOT_COMPLETED))
        assertEquals(before, bootWork())
    }

    @Test
    fun expiredAccountBringsTheTunnelDown() {
        paidAccountWithServers()
        connectLastServer()
        // The expiry is set 1000 before the stored server time, so the account counts as expired
        // by the server's clock.
        ICSOpenVPNApplication.appPref.saveUserExpiredDate(ICSOpenVPNApplication.appPref.currentTimestamp - 1000)
        runWorker<CheckVpnStateWorker>()
        assertTrue(VpnDeviceStandIn.runningTunnels().isEmpty())
        // lastUsedTunnel still names the tunnel after it goes down, because only reaching UP
        // changes it.
        assertEquals(Tunnel.State.DOWN, manager.lastUsedTunnel!!.state)
    }

    @Test
    fun stalledTunnelIsReimportedAndAMovingOneIsKept() {
        paidAccountWithServers()
        val tunnel = connectLastServer()
        // A check with no traffic yet returns retry. After 100 received and 100 sent are added,
        // the next check succeeds and keeps the same tunnel object.
        assertEquals(ListenableWorker.Result.retry(), runWorker<CheckVpnStateWorker>())
        VpnDeviceStandIn.addTraffic("TokyoPro", 100, 100)
        assertEquals(ListenableWorker.Result.success(), runWorker<CheckVpnStateWorker>())
        assertEquals(tunnel, manager.getTunnels()["TokyoPro"])

        // The old configuration is kept, to show later that it was fetched anew.
        val oldConfig = runBlocking { dao.getByServerID(3)!!.configuration }
        assertEquals(ListenableWorker.Result.retry(), runWorker<CheckVpnStateWorker>())
        // Two checks with no new traffic, retry and then success, leave a different object under
        // "TokyoPro". Since create refuses an existing name, the stalled tunnel was removed and
        // created again from a new configuration.
        assertEquals(ListenableWorker.Result.success(), runWorker<CheckVpnStateWorker>())
        val reimported = manager.getTunnels()["TokyoPro"]!!
        assertNotEquals(tunnel, reimported)
        assertNotEquals(oldConfig, runBlocking { dao.getByServerID(3)!!.configuration })
        // The reimported tunnel comes up after the worker returns, so its state is polled.
        waitFor { reimported.state == Tunnel.State.UP }
        assertEquals(listOf("TokyoPro"), VpnDeviceStandIn.runningTunnels())
    }

    @Test
    fun stalledCheckKeepsStoredServersAndGoesOnWhenTheServerFails() {
        val number = paidAccountWithServers()
        connectLastServer()
        assertEquals(ListenableWorker.Result.retry(), runWorker<CheckVpnStateWorker>())
        ApiStandIn.setExpiry(number, null)
        // After setExpiry(number, null) the check still returns success, and all three stored
        // configurations stay in place.
        assertEquals(ListenableWorker.Result.success(), runWorker<CheckVpnStateWorker>())
        assertEquals(3, runBlocking { dao.getAll() }.count { it.configuration != null })

        // The tunnel comes up again before the next stall check starts.
        waitFor { manager.lastUsedTunnel?.state == Tunnel.State.UP }
        assertEquals(ListenableWorker.Result.retry(), runWorker<CheckVpnStateWorker>())
        // Restarting the API lets the following check return success again.
        startApiStandIn()
        assertEquals(ListenableWorker.Result.success(), runWorker<CheckVpnStateWorker>())
    }

    @Test
    fun pingWorkerStoresEachServersLatency() {
        // Server 1 points at the local host and server 2 at a .invalid host, which never resolves.
        val server = com.galrevia.web3vpn.data.ConfigEntity(1, "Frankfurt 1", "Germany", "wireguard", null, "127.0.0.1", false, null)
        runBlocking { dao.insertAll(server, server.copy(id = 2, ip = "unreachable.invalid")) }
        assertEquals(ListenableWorker.Result.success(), runWorker<PingWorker>())
        // Ping is stored as text, so it is parsed; text that is not a number gives null.
        val pings = runBlocking { dao.getAll() }.associate { it.id to it.ping?.toIntOrNull() }
        assertTrue(pings[1]!! >= 0)
        // The unreachable server is stored as -1 rather than left empty.
        assertEquals(-1, pings[2])
    }

    @Test
    fun monitorServiceNotifiesAndStopsWhenTheTunnelStaysDown() {
        paidAccountWithServers()
        val tunnel = connectLastServer()
        // Started with flags 0 and start id 1, the way the system would start it.
        val controller = Robolectric.buildService(VpnForegroundService::class.java).create().startCommand(0, 1)
        val service = shadowOf(controller.get())
        // The service has posted its foreground notification once it is started.
        assertNotNull(service.lastForegroundNotification)
        // The tunnel goes down after the service has started, and the service is expected to stop
        // itself.
        runWithLooper { manager.setTunnelState(tunnel, Tunnel.State.DOWN) }
        waitFor(30_000) { service.isStoppedBySelf }
    }

    @Test
    fun stopVpnBringsTheTunnelDownAndStops() {
        paidAccountWithServers()
        connectLastServer()
        val controller = Robolectric.buildService(VpnForegroundService::class.java).create()
            .withIntent(Intent("STOP_VPN")).startCommand(0, 1)
        waitFor { shadowOf(controller.get()).isStoppedBySelf }
        assertTrue(VpnDeviceStandIn.runningTunnels().isEmpty())
    }

    @Test
    fun disconnectDialogReturnsOkOnlyOnConfirm() {
        val confirm = Robolectric.buildActivity(DisconnectWG::class.java).setup().get()
        (ShadowAlertDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor { confirm.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(confirm).resultCode)
        val cancel = Robolectric.buildActivity(DisconnectWG::class.java).setup().get()
        (ShadowAlertDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        waitFor { cancel.isFinishing }
        assertEquals(Activity.RESULT_CANCELED, shadowOf(cancel).resultCode)
    }

    @Test
    fun pingServicePostsItsStatusNotification() {
        val service = Robolectric.buildService(PingService::class.java).create().get()
        // Creating the service already issues a start of PingService.
        assertEquals(PingService::class.java.name, shadowOf(app).nextStartedService.component?.className)
        val notification = service.checkVpnServiceNotification(app).build()
        // The notification uses channel "VPN_CHANNEL1", and that channel must be registered with
        // NotificationManager.
        assertEquals("VPN_CHANNEL1", notification.channelId)
        assertNotNull(app.getSystemService(NotificationManager::class.java).getNotificationChannel("VPN_CHANNEL1"))
    }
}
