/*
 * Exercises the login screen against ApiStandIn: a typed key, a new account, a scanned QR value,
 * server errors, camera permission and the info sheet. setUp starts ApiStandIn before building
 * AuthActivity. Each test drives views through clickAfterDebounce and polls the main looper until
 * HomeActivity is started or the error container shows. A login counts as done only when appPref
 * holds a token.
 */
package com.galrevia.web3vpn.activities

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.galrevia.web3vpn.InfoBeforeAuthBottomSheet
import com.galrevia.web3vpn.R
import com.galrevia.web3vpn.bottom_sheets.ICSOpenVPNApplication
import com.galrevia.web3vpn.clickAfterDebounce
import com.galrevia.web3vpn.standin.ApiStandIn
import com.galrevia.web3vpn.startApiStandIn
import com.galrevia.web3vpn.waitFor
import org.junit.Assert.assertEquals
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
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AuthActivityTest {
    /**
     * Built fresh for each test in setUp, after the API is listening.
     */
    private lateinit var activity: AuthActivity

    @Before
    fun setUp() {
        startApiStandIn()
        activity = Robolectric.buildActivity(AuthActivity::class.java).setup().get()
    }

    private fun <T : View> view(id: Int): T = activity.findViewById(id)

    /**
     * setText runs the field's text watchers, so the screen's dash formatting applies as it would
     * to typing.
     */
    private fun typeKey(key: String) {
        view<EditText>(R.id.editText_license_auth_activity).setText(key)
    }

    private fun waitForHome() {
        // peekNextStartedActivity waits without taking the intent; nextStartedActivity then takes
        // it. The token check makes sure the login finished and did not just navigate.
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(HomeActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        assertNotNull(ICSOpenVPNApplication.appPref.userToken)
    }

    @Test
    fun typedKeyIsDashFormattedAndLogsIn() {
        val number = ApiStandIn.register()
        typeKey(number)
        // For example, 1234567812345678 becomes 1234-5678-1234-5678, which is 19 characters.
        val dashed = number.chunked(4).joinToString("-")
        assertEquals(dashed, view<EditText>(R.id.editText_license_auth_activity).text.toString())
        clickAfterDebounce(view(R.id.auth_button))
        waitForHome()
        // The stored serial keeps the dashes shown in the field.
        assertEquals(dashed, ICSOpenVPNApplication.appPref.userSerial)
        assertNotNull(ICSOpenVPNApplication.appPref.userKey)
    }

    @Test
    fun unknownKeyShowsServerMessageUntilOk() {
        typeKey("0000000000000000")
        clickAfterDebounce(view(R.id.auth_button))
        waitFor { view<View>(R.id.error_contaner_view).visibility == View.VISIBLE }
        // The server's message is shown as sent, and the login button stays visible for another
        // try.
        assertEquals("Account not found", view<TextView>(R.id.error_text).text.toString())
        assertEquals(View.VISIBLE, view<View>(R.id.auth_button).visibility)
        // OK hides the error container, and a failed login leaves no token behind.
        clickAfterDebounce(view(R.id.ok_text))
        assertEquals(View.GONE, view<View>(R.id.error_contaner_view).visibility)
        assertNull(ICSOpenVPNApplication.appPref.userToken)
    }

    @Test
    fun failedAccountInfoShowsTheErrorAndStays() {
        ICSOpenVPNApplication.appPref.saveUserToken("token-the-server-forgot")
        // The view model is called directly with a token that no register call produced, so the
        // account-info request fails without a login click.
        androidx.lifecycle.ViewModelProvider(activity)[AuthViewModel::class.java].getAccountInfo()
        waitFor { view<View>(R.id.error_contaner_view).visibility == View.VISIBLE }
        // The failure must not move to any other screen.
        assertNull(shadowOf(activity).peekNextStartedActivity())
    }

    @Test
    fun keyNotOf19CharactersAsksForTheAccount() {
        // Fourteen characters are refused on the spot without a request, so the error is checked
        // right after the click with no waiting.
        typeKey("1234-5678-1234")
        clickAfterDebounce(view(R.id.auth_button))
        assertEquals(View.VISIBLE, view<View>(R.id.error_contaner_view).visibility)
        assertEquals(activity.getString(R.string.enter_account_text), view<TextView>(R.id.error_text).text.toString())
    }

    @Test
    fun newAccountIsRegisteredAndLoggedIn() {
        clickAfterDebounce(view(R.id.create_new_button))
        waitForHome()
        // A created account stores its serial as 16 bare digits, unlike a typed key, which keeps
        // its dashes.
        assertTrue(ICSOpenVPNApplication.appPref.userSerial!!.matches(Regex("\\d{16}")))
    }

    @Test
    fun qrValueFromTheScannerLogsIn() {
        // With camera permission already granted, the QR icon opens the scanner for a result
        // instead of asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        clickAfterDebounce(view(R.id.image_start_qr))
        // The request is kept so that its intent can be answered through receiveResult.
        val scan = shadowOf(activity).nextStartedActivityForResult
        assertEquals(QRCodeScannerActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        val number = ApiStandIn.register()
        // The QR_VALUE extra carries the account number, and the screen logs in with it as it
        // would with a typed key.
        shadowOf(activity).receiveResult(scan.intent, Activity.RESULT_OK, Intent().putExtra("QR_VALUE", number))
        waitForHome()
        assertEquals(number, ICSOpenVPNApplication.appPref.userSerial)
    }

    @Test
    fun qrWithoutCameraAsksPermissionAndToastsWhenRefused() {
        clickAfterDebounce(view(R.id.image_start_qr))
        assertEquals(Manifest.permission.CAMERA, shadowOf(activity).lastRequestedPermission.requestedPermissions[0])
        // The denial is delivered by hand, since no system dialog answers under Robolectric; it
        // must produce the camera toast.
        activity.onRequestPermissionsResult(26505, arrayOf(Manifest.permission.CAMERA), intArrayOf(PackageManager.PERMISSION_DENIED))
        assertEquals(activity.getString(R.string.qr_code_scanner_needs_access_to_camera), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun infoIconOpensTheInfoSheet() {
        clickAfterDebounce(view(R.id.icon_info_image_view))
        // The info icon shows InfoBeforeAuthBottomSheet under the tag LayerBottomSheet.
        val sheet = activity.supportFragmentManager.findFragmentByTag("LayerBottomSheet") as InfoBeforeAuthBottomSheet
        assertEquals(activity.getString(R.string.terms_condition),
            sheet.requireView().findViewById<TextView>(R.id.terms_text_view).text.toString())
    }
}
