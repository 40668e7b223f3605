/*
 * Runs HomeActivity and the server list against ApiStandIn and VpnDeviceStandIn. It covers paid
 * and unpaid accounts, choosing a server, connecting and disconnecting with counters, a broken
 * server configuration and loss of network. Tests log in through the shared helpers, build
 * HomeActivity and poll the main looper until the DAO and the views catch up with background work.
 * Choosing a server passes through MainActivity and GrantPermissionsActivity, and their results
 * are handed back with receiveResult.
 */
package com.galrevia.web3vpn.activities

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.widget.FrameLayout
import com.galrevia.web3vpn.ResponseState
import com.galrevia.web3vpn.VpnUiModel
import com.galrevia.web3vpn.adapter.WGAdapter
import com.galrevia.web3vpn.data.ConfigEntity
import com.galrevia.web3vpn.fragments.WGProfileFragment
import android.net.ConnectivityManager
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galrevia.web3vpn.R
import com.galrevia.web3vpn.Util
import com.galrevia.web3vpn.VpnForegroundService
import com.galrevia.web3vpn.api.GrantPermissionsActivity
import com.galrevia.web3vpn.bottom_sheets.GreetingBottomSheet
import com.galrevia.web3vpn.bottom_sheets.ICSOpenVPNApplication
import com.galrevia.web3vpn.clickAfterDebounce
import com.galrevia.web3vpn.logIn
import com.galrevia.web3vpn.logInPaidAccount
import com.galrevia.web3vpn.standin.ApiStandIn
import com.galrevia.web3vpn.standin.VpnDeviceStandIn
import com.galrevia.web3vpn.startApiStandIn
import com.galrevia.web3vpn.waitFor
import com.wireguard.android.backend.Tunnel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowVpnService

@RunWith(RobolectricTestRunner::class)
class HomeActivityTest {
    /**
     * This is a getter, so each use reads the application's current database.
     */
    private val dao get() = ICSOpenVPNApplication.database.configDao()

    @Before
    fun setUp() {
        startApiStandIn()
    }

    private fun openHome(): HomeActivity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()

    private fun <T : View> HomeActivity.view(id: Int): T = findViewById(id)

    private fun paidHomeWithServers(): HomeActivity {
        logInPaidAccount()
        val home = openHome()
        // Both conditions are needed because the three servers and the selected server name arrive
        // separately from background work after login.
        waitFor { runBlocking { dao.getAll().size } == 3 && home.view<TextView>(R.id.country_text_view).text == "Tokyo Pro" }
        return home
    }

    /** The user approves the system's VPN consent that GrantPermissionsActivity asks for. */
    private fun grantVpnConsent(asking: Activity) {
        val request = shadowOf(asking).nextStartedActivityForResult
        assertEquals(GrantPermissionsActivity::class.java.name, request.intent.component?.className)
        // A null prepare result means the VPN consent is already held, so GrantPermissionsActivity
        // finishes at once.
        ShadowVpnService.setPrepareResult(null)
        val grant = Robolectric.buildActivity(GrantPermissionsActivity::class.java, request.intent).setup().get()
        assertTrue(grant.isFinishing)
        // The grant screen's own result code goes back to the activity that asked.
        shadowOf(asking).receiveResult(request.intent, shadowOf(grant).resultCode, null)
    }

    /** Opens the server list from Home, picks the server named name and hands the result back. */
    private fun chooseServer(home: HomeActivity, name: String) {
        // vpn_container opens MainActivity for a result.
        clickAfterDebounce(home.view(R.id.vpn_container))
        val request = shadowOf(home).nextStartedActivityForResult
        assertEquals(MainActivity::class.java.name, request.intent.component?.className)
        val list = Robolectric.buildActivity(MainActivity::class.java, request.intent).setup()
        val recycler = list.get().findViewById<RecyclerView>(R.id.recycler_wg)
        // The RecyclerView binds no rows until it is measured and laid out, so that is redone on
        // each poll until three rows are present.
        waitFor { recycler.measure(0, 0); recycler.layout(0, 0, 1000, 3000); recycler.childCount == 3 }
        val search = list.get().findViewById<EditText>(R.id.edit_text_search)
        // The text is set again on each poll until lowercase japan leaves only the Japan row.
        waitFor { search.setText("japan"); recycler.layout(0, 0, 1000, 3000); recycler.childCount == 1 }
        val row = recycler.getChildAt(0)
        assertEquals("Japan", row.findViewById<TextView>(R.id.text_country).text.toString())
        // The tap goes to the row's status text, and it leads to the consent request handled next.
        row.findViewById<View>(R.id.status_text_view).performClick()
        grantVpnConsent(list.get())
        // MainActivity must finish with RESULT_OK, and its result intent is passed to Home
        // unchanged.
        waitFor { list.get().isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(list.get()).resultCode)
        shadowOf(home).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(list.get()).resultIntent)
        // The row reads Japan while the running tunnel is named by the name argument; exactly that
        // one tunnel must be up.
        waitFor { ICSOpenVPNApplication.tunnelManager.lastUsedTunnel?.state == Tunnel.State.UP }
        assertEquals(listOf(name), VpnDeviceStandIn.runningTunnels())
    }

    @Test
    fun paidAccountShowsExpiryAndSelectedServer() {
        val home = paidHomeWithServers()
        // userExpiredDate is compared with currentTimeMillis, so it is held in milliseconds; the
        // label formats it with Util.formatDate.
        val expiry = ICSOpenVPNApplication.appPref.userExpiredDate
        assertTrue(expiry > System.currentTimeMillis())
        waitFor { home.view<TextView>(R.id.license_expired_text).text == Util.formatDate(expiry) }
        // Japan is preselected, and the screen starts disconnected.
        assertEquals("Japan", home.view<TextView>(R.id.config_text_view).text.toString())
        assertEquals(home.getString(R.string.disconnected_status), home.view<TextView>(R.id.connect_status_text_view).text.toString())
        // The IP address arrives later, so the test only waits for it to be non-empty.
        waitFor { home.view<TextView>(R.id.ip_address_text_view).text.isNotEmpty() }
    }

    @Test
    fun unpaidAccountSeesTariffNotFoundAndTheGreeting() {
        // A registered account has no expiry until setExpiry is called, so this one is unpaid.
        logIn(ApiStandIn.register())
        // The controller is kept so the test can drive the lifecycle later.
        val controller = Robolectric.buildActivity(HomeActivity::class.java).setup()
        val home = controller.get()
        waitFor { home.view<TextView>(R.id.license_expired_text).text == "Tariff not found" }
        val greeting = home.supportFragmentManager.findFragmentByTag("LayerBottomSheet")
        assertTrue(greeting is GreetingBottomSheet)
        // Start while unpaid must not bring any tunnel up.
        clickAfterDebounce(home.view(R.id.button_start_connect))
        assertTrue(VpnDeviceStandIn.runningTunnels().isEmpty())

        // Notifications denied for good: the screen asks once, not again on each resume.
        val asked = shadowOf(home).lastRequestedPermission
        assertEquals(android.Manifest.permission.POST_NOTIFICATIONS, asked.requestedPermissions[0])
        // The denial is reported with the request's own code and permissions.
        home.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        // A refresh that fails (the server forgot the session) while the screen is stopped shows
        // the greeting once it is back.
        (greeting as GreetingBottomSheet).dismissNow()
        val crashes = mutableListOf<Throwable>()
        // Uncaught exceptions on this thread are collected instead of ending the test, so a crash
        // while the screen is stopped shows up in the check below.
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> crashes += e }
        // After saveInstanceState a fragment transaction cannot be committed normally, so the
        // greeting has to wait until the screen returns.
        controller.pause().stop().saveInstanceState(Bundle())
        // Starting again leaves ApiStandIn with no accounts, so the session the app holds no
        // longer exists and the refresh fails.
        startApiStandIn()
        home.mainViewModel.getAccountInfo()
        waitFor { home.mainViewModel.userFetchInfo.value is ResponseState.Error }
        controller.start().resume()
        // The greeting appears once the screen has started and resumed again.
        waitFor { home.supportFragmentManager.findFragmentByTag("LayerBottomSheet") is GreetingBottomSheet }
        assertEquals(emptyList<Throwable>(), crashes)
        // assertSame shows that resuming made no new permission request.
        assertSame(asked, shadowOf(home).lastRequestedPermission)
    }

    @Test
    fun serverListSurvivesABrokenServer() {
        logInPaidAccount()
        // Consent counts as held for the list screen built next.
        ShadowVpnService.setPrepareResult(null)
        val list = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val adapter = WGAdapter(object : WGAdapter.OnItemClickListener { override fun onItemClick(vpn: ConfigEntity) {} })
        // This row is built from an entity and is not taken from the DAO; with it, the speed text
        // holds only the " ms" suffix.
        adapter.submitData(listOf(VpnUiModel(ConfigEntity(1, "Frankfurt 1", "Germany", "wireguard", "", "127.0.0.1", false, ""), false)))
        waitFor { adapter.itemCount == 1 }
        // The holder is created and bound directly, so no layout pass is needed.
        val row = adapter.createViewHolder(FrameLayout(list), 0).also { adapter.bindViewHolder(it, 0) }.itemView
        assertEquals(" ms", row.findViewById<TextView>(R.id.text_speed).text.toString())

        // The row's tap with a server whose stored config is not a WireGuard config.
        val fragment = list.supportFragmentManager.fragments.first { it is WGProfileFragment } as WGProfileFragment
        // Server 1 from the DAO is copied with a configuration that cannot be parsed. The list
        // must finish with RESULT_CANCELED and start no tunnel.
        fragment.onItemClick(runBlocking { dao.getByServerID(1)!! }.copy(configuration = "not a WireGuard config"))
        waitFor { list.isFinishing }
        assertEquals(Activity.RESULT_CANCELED, shadowOf(list).resultCode)
        assertTrue(VpnDeviceStandIn.runningTunnels().isEmpty())
    }

    @Test
    fun chosenServerComesBackConnected() {
        val home = paidHomeWithServers()
        chooseServer(home, "TokyoPro")
        assertEquals(View.VISIBLE, home.view<View>(R.id.button_disconnect).visibility)
        assertEquals(home.getString(R.string.connected_status), home.view<TextView>(R.id.connect_status_text_view).text.toString())
        // Connecting starts VpnForegroundService, which is read from the application's queue of
        // started services.
        assertEquals(VpnForegroundService::class.java.name,
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedService.component?.className)
    }

    @Test
    fun disconnectAndConnectAgainWithTimerAndCounters() {
        val home = paidHomeWithServers()
        chooseServer(home, "TokyoPro")
        clickAfterDebounce(home.view(R.id.button_disconnect))
        waitFor { VpnDeviceStandIn.runningTunnels().isEmpty() }
        assertEquals(View.VISIBLE, home.view<View>(R.id.button_start_connect).visibility)
        // Disconnecting sets selectedService back to 0.
        assertEquals(0, ICSOpenVPNApplication.appPref.selectedService)

        clickAfterDebounce(home.view(R.id.button_start_connect))
        waitFor { VpnDeviceStandIn.runningTunnels() == listOf("TokyoPro") }
        // 2048 must show up as download 2.00 KiB and 1024 as upload 1.00 KiB, in units of 1024
        // bytes.
        VpnDeviceStandIn.addTraffic("TokyoPro", 2048, 1024)
        // The timer only has to move off zero.
        waitFor { home.view<TextView>(R.id.connect_time_text_view).text != "00:00:00" }
        waitFor { home.view<TextView>(R.id.download_capacity_text_view).text == "2.00 KiB" }
        assertEquals("1.00 KiB", home.view<TextView>(R.id.upload_capacity_text_view).text.toString())
    }

    @Test
    fun lostNetworkShowsTheBanner() {
        val home = paidHomeWithServers()
        val connectivity = home.getSystemService(ConnectivityManager::class.java)
        val network = connectivity.activeNetwork!!
        // Every registered network callback sees the network appear and then get lost. Losing it
        // must show the banner and the disconnected status.
        shadowOf(connectivity).networkCallbacks.forEach { it.onAvailable(network); it.onLost(network) }
        val banner = home.view<ViewGroup>(R.id.no_internet_container)
        waitFor { banner.visibility == View.VISIBLE }
        val text = banner.findViewById<TextView>(R.id.noInternetText)
        assertTrue(text.isShown)
        assertEquals("No internet connection", text.text.toString())
        assertEquals(home.getString(R.string.disconnected_status), home.view<TextView>(R.id.connect_status_text_view).text.toString())
        // Capabilities delivered after the network becomes available are what hide the banner
        // again.
        shadowOf(connectivity).networkCallbacks.forEach { it.onAvailable(network); it.onCapabilitiesChanged(network, connectivity.getNetworkCapabilities(network)!!) }
        waitFor { banner.visibility == View.GONE }
    }
}
