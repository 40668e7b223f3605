/*
 * Checks that the application object comes up as ICSOpenVPNApplication with no tunnels. It also
 * checks that SplashActivity routes by stored credentials: to AuthActivity with no token, and to
 * HomeActivity once a token and serial are saved.
 */
package com.galrevia.web3vpn

import com.galrevia.web3vpn.activities.AuthActivity
import com.galrevia.web3vpn.activities.HomeActivity
import com.galrevia.web3vpn.activities.SplashActivity
import com.galrevia.web3vpn.bottom_sheets.ICSOpenVPNApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StartTest {
    private fun nextScreenFromSplash(): String? {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // The splash is expected to finish itself during setup. This returns the class name of the
        // one screen it started.
        assertTrue(splash.isFinishing)
        return shadowOf(splash).nextStartedActivity.component?.className
    }

    @Test
    fun applicationComesUpAndSplashOpensAuthWithoutToken() {
        assertTrue(RuntimeEnvironment.getApplication() is ICSOpenVPNApplication)
        assertTrue(ICSOpenVPNApplication.tunnelManager.getTunnels().isEmpty())
        assertEquals(AuthActivity::class.java.name, nextScreenFromSplash())
    }

    @Test
    fun splashOpensHomeWithTokenAndSerial() {
        // Both values are saved before the splash is built, because it decides during setup.
        ICSOpenVPNApplication.appPref.saveUserToken("token")
        ICSOpenVPNApplication.appPref.saveUserSerial("1234567812345678")
        assertEquals(HomeActivity::class.java.name, nextScreenFromSplash())
    }
}
