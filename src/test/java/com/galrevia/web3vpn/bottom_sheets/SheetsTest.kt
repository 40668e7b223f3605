/*
 * Covers HomeActivity's bottom sheets for a newly registered, unpaid account: greeting, account,
 * purchase, history and settings. It also tests the tariff and tariff history adapters on their
 * own. setUp starts ApiStandIn, registers and logs in a number, then builds HomeActivity through a
 * kept controller. It waits for the unpaid label, and by then the greeting is open. Sheets are
 * found by tag after a turn of the looper, and purchases are driven by crediting the account
 * through ApiStandIn.
 */
package com.galrevia.web3vpn.bottom_sheets

import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.galrevia.web3vpn.R
import com.galrevia.web3vpn.Util
import com.galrevia.web3vpn.activities.AuthActivity
import com.galrevia.web3vpn.activities.HomeActivity
import com.galrevia.web3vpn.clickAfterDebounce
import com.galrevia.web3vpn.data.TariffHistoryEntity
import com.galrevia.web3vpn.adapter.TariffAdapter
import com.galrevia.web3vpn.adapter.TariffHistoryAdapter
import com.galrevia.web3vpn.data.TariffListEntity
import com.galrevia.web3vpn.logIn
import com.galrevia.web3vpn.standin.ApiStandIn
import com.galrevia.web3vpn.startApiStandIn
import com.galrevia.web3vpn.waitFor
import android.widget.FrameLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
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
class SheetsTest {
    private lateinit var number: String
    /**
     * This is a getter, so it reads the serial stored at the moment of use.
     */
    private val serial get() = ICSOpenVPNApplication.appPref.userSerial
    private lateinit var controller: org.robolectric.android.controller.ActivityController<HomeActivity>
    /**
     * home is read through the controller, so after recreate it is the new instance.
     */
    private val home get() = controller.get()

    @Before
    fun setUp() {
        startApiStandIn()
        number = ApiStandIn.register()
        logIn(number)
        controller = Robolectric.buildActivity(HomeActivity::class.java).setup()
        waitFor { home.findViewById<TextView>(R.id.license_expired_text).text == "Tariff not found" }
    }

    private fun sheet(tag: String = "LayerBottomSheet"): DialogFragment? {
        // A condition that is always true idles the main looper once for 20 ms, so pending
        // fragment transactions are committed before the lookup.
        waitFor { true }
        // This is null when no fragment has the tag.
        return home.supportFragmentManager.findFragmentByTag(tag) as DialogFragment?
    }

    private fun <T : View> DialogFragment.view(id: Int): T = requireView().findViewById(id)

    private fun RecyclerView.rows(count: Int): List<View> {
        val exactly = View.MeasureSpec.EXACTLY
        // The list is measured and laid out with exact 1000x3000 specs on each poll. Rows appear
        // only after layout, and polling ends when there are exactly count children.
        waitFor { measure(View.MeasureSpec.makeMeasureSpec(1000, exactly), View.MeasureSpec.makeMeasureSpec(3000, exactly)); layout(0, 0, 1000, 3000); childCount == count }
        return (0 until childCount).map { getChildAt(it) }
    }

    @Test
    fun accountSheetShowsCopiesAndLogsOut() {
        // An unpaid account gets the greeting on its own, so it is dismissed first.
        sheet()!!.dismissNow()
        clickAfterDebounce(home.findViewById(R.id.account_image_button))
        val account = sheet() as AccountBottomSheet
        // The serial loads asynchronously, so the test waits for it.
        waitFor { account.view<TextView>(R.id.license_code_activity).text == serial }
        assertNotNull((account.view<ImageView>(R.id.account_qr_image)).drawable)
        assertEquals(ICSOpenVPNApplication.appPref.userCodeName, account.view<TextView>(R.id.device_code_subtitle_text).text.toString())
        // A new account's balance is shown as $0.0.
        assertEquals("$0.0", account.view<TextView>(R.id.account_balance_subtitle_text).text.toString())
        clickAfterDebounce(account.view(R.id.container_code))
        val clipboard = home.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals(serial, clipboard.primaryClip!!.getItemAt(0).text.toString())
        // Logout clears the token and opens AuthActivity.
        clickAfterDebounce(account.view(R.id.button_logout_account))
        assertNull(ICSOpenVPNApplication.appPref.userToken)
        assertEquals(AuthActivity::class.java.name, shadowOf(home).nextStartedActivity.component?.className)
    }

    @Test
    fun purchaseIsRefusedUnpaidThenGoesThroughAfterCredit() {
        val greeting = sheet() as GreetingBottomSheet
        assertEquals(serial, greeting.view<TextView>(R.id.license_code_activity).text.toString())
        clickAfterDebounce(greeting.view(R.id.button_buy_license_activity))
        // The purchase sheet uses its own tag; the other sheets share LayerBottomSheet.
        val buy = sheet(BuySubscribeBottomSheet.TAG)!!
        val tariffs = buy.view<RecyclerView>(R.id.recycler_view).rows(3)
        assertEquals("Month", tariffs[0].findViewById<TextView>(R.id.text_tariff_name).text.toString())
        tariffs[0].performClick()
        clickAfterDebounce(buy.view(R.id.button_buy_license_activity))
        val error = buy.view<FrameLayout>(R.id.errorContainer)
        waitFor { error.visibility == View.VISIBLE }
        // With a zero balance the server's refusal is shown as sent, and userExpiredDate stays 0.
        assertEquals("Insufficient balance: 0.0 of 4.99", (error.getChildAt(0) as TextView).text.toString())
        assertEquals(0, ICSOpenVPNApplication.appPref.userExpiredDate)

        // 5.0 covers the Month tariff's 4.99, so the same button press now goes through.
        ApiStandIn.credit(number, 5.0)
        clickAfterDebounce(buy.view(R.id.button_buy_license_activity))
        waitFor { ICSOpenVPNApplication.appPref.userExpiredDate > System.currentTimeMillis() }
        val expiry = ICSOpenVPNApplication.appPref.userExpiredDate
        waitFor { home.findViewById<TextView>(R.id.license_expired_text).text == Util.formatDate(expiry) }
        // A successful purchase closes both the purchase sheet and the greeting.
        assertNull(sheet(BuySubscribeBottomSheet.TAG))
        assertNull(sheet())

        clickAfterDebounce(home.findViewById(R.id.license_container))
        val history = sheet() as HistoryBottomSheet
        val row = history.view<RecyclerView>(R.id.recycler_view).rows(1)[0]
        // The purchase just made is listed as ACTIVE at its price.
        assertEquals("ACTIVE", row.findViewById<TextView>(R.id.text_tariff_status).text.toString())
        assertEquals("$4.99", row.findViewById<TextView>(R.id.text_tariff_cost).text.toString())
        history.dismissNow()

        // A second purchase, from the account sheet, moves the expiry on by the Quarter's 90 days.
        clickAfterDebounce(home.findViewById(R.id.account_image_button))
        clickAfterDebounce((sheet() as AccountBottomSheet).view(R.id.button_buy_license_activity))
        val again = sheet(BuySubscribeBottomSheet.TAG)!!
        // Row 1 is the second tariff. The awaited expiry is the old one plus 90 x 86,400,000 ms,
        // so the days count from the previous expiry, not from now.
        again.view<RecyclerView>(R.id.recycler_view).rows(3)[1].performClick()
        ApiStandIn.credit(number, 12.99)
        clickAfterDebounce(again.view(R.id.button_buy_license_activity))
        waitFor { ICSOpenVPNApplication.appPref.userExpiredDate == expiry + 90 * 86_400_000L && sheet(BuySubscribeBottomSheet.TAG) == null }
    }

    @Test
    fun greetingChecksTheAccountAgain() {
        val greeting = sheet() as GreetingBottomSheet
        // ApiStandIn takes seconds (currentTimeMillis / 1000 plus one day), while appPref holds
        // milliseconds.
        ApiStandIn.setExpiry(number, System.currentTimeMillis() / 1000 + 86_400)
        clickAfterDebounce(greeting.view(R.id.container_check_status))
        waitFor { ICSOpenVPNApplication.appPref.userExpiredDate > System.currentTimeMillis() }
    }

    @Test
    fun settingsBootSwitchAsksConsentAndKillSwitchOpensVpnSettings() {
        sheet()!!.dismissNow()
        clickAfterDebounce(home.findViewById(R.id.settings_image_button))
        val settings = sheet() as SettingsBottomSheet
        val boot = settings.view<com.google.android.material.materialswitch.MaterialSwitch>(R.id.boot_connection)
        boot.performClick()
        // Turning boot connection on first asks for VPN consent; until an answer comes, the switch
        // stays off and nothing is stored.
        assertFalse(boot.isChecked)
        assertFalse(ICSOpenVPNApplication.appPref.bootStateListener)
        val consent = shadowOf(home).nextStartedActivityForResult
        // RESULT_OK for the consent request turns both the switch and the stored flag on.
        shadowOf(home).receiveResult(consent.intent, android.app.Activity.RESULT_OK, null)
        waitFor { boot.isChecked }
        assertTrue(ICSOpenVPNApplication.appPref.bootStateListener)

        // With consent held (null prepare result), switching off takes effect at once.
        ShadowVpnService.setPrepareResult(null)
        boot.performClick()
        assertFalse(ICSOpenVPNApplication.appPref.bootStateListener)
        clickAfterDebounce(settings.view(R.id.kill_switch_manage_container))
        assertEquals("android.net.vpn.SETTINGS", shadowOf(home).nextStartedActivity.action)

        // Stored on while the VPN permission was revoked: reopening shows it on and asks nothing.
        ICSOpenVPNApplication.appPref.bootStateListener = true
        // A non-null prepare result means the VPN consent is not held.
        ShadowVpnService.setPrepareResult(android.content.Intent("android.net.vpn.PREPARE"))
        settings.dismissNow()
        clickAfterDebounce(home.findViewById(R.id.settings_image_button))
        assertTrue((sheet() as SettingsBottomSheet).view<com.google.android.material.materialswitch.MaterialSwitch>(R.id.boot_connection).isChecked)
        // The sheet comes back when the screen is rebuilt.
        controller.recreate()
        assertTrue(controller.get().supportFragmentManager.findFragmentByTag("LayerBottomSheet") is SettingsBottomSheet)
    }

    /** The rows an adapter binds for its list, once the list is in. */
    private fun <VH : RecyclerView.ViewHolder> RecyclerView.Adapter<VH>.rows(count: Int): List<View> {
        // This waits until the submitted list has been applied, then binds each position into a
        // fresh holder with a plain FrameLayout as parent instead of a RecyclerView.
        waitFor { itemCount == count }
        val parent = FrameLayout(home)
        return (0 until count).map { position -> createViewHolder(parent, 0).also { bindViewHolder(it, position) }.itemView }
    }

    @Test
    fun tariffListKeepsOneSelectionAndHistoryStatusFollowsTheDate() {
        var selected: TariffListEntity? = null
        val adapter = TariffAdapter { selected = it }
        adapter.submitList(listOf(TariffListEntity(1, "Month", 30, 4.99), TariffListEntity(2, "Year", 365, 39.99)))
        val rows = adapter.rows(2)
        rows[0].performClick()
        rows[1].performClick()
        assertEquals(2, selected!!.id)
        // A click on the second row clears the first, so only row 1 is checked when the rows are
        // bound again.
        assertEquals(listOf(false, true), adapter.rows(2).map { it.findViewById<android.widget.RadioButton>(R.id.radio_button).isChecked })

        // Dates are in seconds. The first entry ended 10 days ago and the second runs from 10 days
        // ago to 20 days ahead, which gives ENDED and then ACTIVE.
        val now = System.currentTimeMillis() / 1000
        val history = TariffHistoryAdapter()
        history.submitList(listOf(TariffHistoryEntity(1, "Month", 30, 4.99, now - 40 * 86_400, now - 10 * 86_400),
            TariffHistoryEntity(2, "Month", 30, 4.99, now - 10 * 86_400, now + 20 * 86_400)))
        assertEquals(listOf("ENDED", "ACTIVE"), history.rows(2).map { it.findViewById<TextView>(R.id.text_tariff_status).text.toString() })
    }
}
