package com.galrevia.web3vpn

import android.net.Uri
import android.os.Looper
import android.view.View
import com.galrevia.web3vpn.standin.ApiStandIn
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import java.time.Duration
import org.robolectric.Shadows.shadowOf

/** Starts the API stand-in on the port of the app's server_url setting, with no accounts. */
fun startApiStandIn() {
    ApiStandIn.start(Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.server_url)).port)
}

/** Runs the main looper until condition holds, while the app's background work goes on. */
fun waitFor(timeoutMillis: Long = 15_000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMillis
    while (true) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        if (condition()) return
        assertTrue("condition not reached in $timeoutMillis ms", System.currentTimeMillis() < end)
        Thread.sleep(20)
    }
}

/** A click that the app's debounce accepts: the last one was more than 300 ms ago. */
fun clickAfterDebounce(view: View) {
    Thread.sleep(320)
    assertTrue(view.performClick())
    shadowOf(Looper.getMainLooper()).idle()
}

/** Logs in with number through the login screen, as a user would; returns the screen. */
fun logIn(number: String): com.galrevia.web3vpn.activities.AuthActivity {
    val auth = org.robolectric.Robolectric.buildActivity(com.galrevia.web3vpn.activities.AuthActivity::class.java).setup().get()
    auth.findViewById<android.widget.EditText>(R.id.editText_license_auth_activity).setText(number)
    clickAfterDebounce(auth.findViewById(R.id.auth_button))
    waitFor { shadowOf(auth).peekNextStartedActivity() != null }
    return auth
}

/** A new account of the stand-in, paid for 30 days by the test's own call, logged in. */
fun logInPaidAccount(): String {
    val number = ApiStandIn.register()
    ApiStandIn.setExpiry(number, System.currentTimeMillis() / 1000 + 30 * 86_400L)
    logIn(number)
    return number
}

/** Runs a suspending call of the app on another thread while the main looper turns. */
fun <T> runWithLooper(block: suspend () -> T): T {
    var result: Result<T>? = null
    Thread { result = runCatching { kotlinx.coroutines.runBlocking { block() } } }.start()
    waitFor(30_000) { result != null }
    return result!!.getOrThrow()
}
