/*
 * Drives the app's tunnelManager through the real WireGuard GoBackend, running on the
 * VpnDeviceStandIn shadows. It covers creating, bringing up, querying and deleting a tunnel, what
 * happens without VPN consent, and how MainViewModel maps tunnel state to UiTunnelState. Manager
 * calls are wrapped in runWithLooper, and each test uses its own tunnel name.
 */
package com.galrevia.web3vpn.wg

import androidx.databinding.Observable
import com.galrevia.web3vpn.UiTunnelState
import com.galrevia.web3vpn.activities.MainViewModel
import com.galrevia.web3vpn.activities.updateUiTunnelState
import com.galrevia.web3vpn.bottom_sheets.ICSOpenVPNApplication
import com.galrevia.web3vpn.standin.VpnDeviceStandIn
import com.galrevia.web3vpn.runWithLooper
import com.wireguard.android.backend.Tunnel
import com.wireguard.config.Config
import com.wireguard.crypto.KeyPair
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowVpnService

@RunWith(RobolectricTestRunner::class)
class TunnelManagerTest {
    private val manager get() = ICSOpenVPNApplication.tunnelManager

    /** A paid account: the app's state check brings any tunnel of an expired one down. */
    @Before
    fun setUp() {
        // 86,400,000 ms is one day ahead of now.
        ICSOpenVPNApplication.appPref.saveUserExpiredDate(System.currentTimeMillis() + 86_400_000)
    }

    private fun config() = Config.parse(
        """
        [Interface]
        PrivateKey = ${KeyPair().privateKey.toBase64()}
        Address = 10.0.0.2/32
        [Peer]
        PublicKey = ${KeyPair().publicKey.toBase64()}
        AllowedIPs = 0.0.0.0/0
        Endpoint = 127.0.0.1:51820
        """.trimIndent().byteInputStream()
    )

    @Test
    fun createUpDownAndDelete() {
        // A null prepare result means VpnService.prepare reports consent already granted, which
        // lets the tunnel come up.
        ShadowVpnService.setPrepareResult(null)
        var lastUsedChanges = 0
        manager.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            // Counts only callbacks with property id 2. Exactly one is expected once the tunnel
            // comes up.
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) { if (propertyId == 2) lastUsedChanges++ }
        })
        val tunnel = runWithLooper { manager.create("Home1", config()) }
        assertTrue(tunnel in manager.getTunnels())
        assertTrue("Home1.conf" in RuntimeEnvironment.getApplication().fileList())
        // Creating a second tunnel under a name already in use has to fail.
        assertTrue(runCatching { runWithLooper { manager.create("Home1", config()) } }.isFailure)

        assertEquals(Tunnel.State.UP, runWithLooper { manager.setTunnelState(tunnel, Tunnel.State.UP) })
        assertEquals(tunnel, manager.lastUsedTunnel)
        assertEquals(1, lastUsedChanges)
        assertEquals(listOf("Home1"), VpnDeviceStandIn.runningTunnels())
        assertEquals(Tunnel.State.UP, runWithLooper { manager.getTunnelState(tunnel) })
        val stats = runWithLooper { manager.getTunnelStatistics(tunnel) }
        assertTrue(stats.peer(tunnel.config!!.peers[0].publicKey)!!.latestHandshakeEpochMillis() > 0)

        // Deleting an up tunnel must turn off the device, remove it from the list, clear
        // lastUsedTunnel and delete its .conf file.
        runWithLooper { manager.delete(tunnel) }
        assertTrue(VpnDeviceStandIn.runningTunnels().isEmpty())
        assertTrue(manager.getTunnels().isEmpty())
        assertNull(manager.lastUsedTunnel)
        assertTrue("Home1.conf" !in RuntimeEnvironment.getApplication().fileList())
    }

    @Test
    fun withoutVpnConsentTheTunnelStaysDown() {
        val tunnel = runWithLooper { manager.create("Home2", config()) }
        // Without setPrepareResult(null), consent is missing, so asking for UP leaves the tunnel
        // DOWN and lastUsedTunnel is never set.
        assertEquals(Tunnel.State.DOWN, runWithLooper { manager.setTunnelState(tunnel, Tunnel.State.UP) })
        assertNull(manager.lastUsedTunnel)
    }

    @Test
    fun tunnelStateMapsToUiState() {
        ShadowVpnService.setPrepareResult(null)
        val model = MainViewModel(RuntimeEnvironment.getApplication())
        // No tunnel at all maps to NOT_CONFIGURED, while an existing tunnel that is down maps to
        // DISCONNECTED.
        runWithLooper { updateUiTunnelState(model, null) }
        assertEquals(UiTunnelState.NOT_CONFIGURED, model.uiTunnelState.value)
        val tunnel = runWithLooper { manager.create("Home3", config()) }
        runWithLooper { updateUiTunnelState(model, tunnel) }
        assertEquals(UiTunnelState.DISCONNECTED, model.uiTunnelState.value)
        runWithLooper { manager.setTunnelState(tunnel, Tunnel.State.UP) }
        runWithLooper { updateUiTunnelState(model, tunnel) }
        assertEquals(UiTunnelState.CONNECTED, model.uiTunnelState.value)
        // Called directly, outside runWithLooper, the model must still report CONNECTED.
        model.updateTunnelState(tunnel)
        assertEquals(UiTunnelState.CONNECTED, model.uiTunnelState.value)
    }
}
