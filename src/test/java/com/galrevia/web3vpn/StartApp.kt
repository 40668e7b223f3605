/*
 * Walks the app from its launch intent through each activity it starts, printing each screen, then
 * saves the last one as an image. The loop builds each activity with Robolectric and idles the
 * main looper so posted work runs. It then dumps the visible texts and takes the next started
 * intent. It stops when an activity starts nothing or after ten screens. The last screen's decor
 * view is then measured, laid out and drawn into a bitmap saved as PNG.
 */
package com.galrevia.web3vpn

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The README's start command (not part of the test run): launches the manifest's launcher activity
 * under Robolectric against the API stand-in, follows every activity that is started, prints each screen's activity and
 * texts, and writes the last screen to target/start-screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        // Started first so that any request made while the launch activity sets up finds the API
        // listening.
        startApiStandIn()
        val app = RuntimeEnvironment.getApplication()
        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
        var screen: Activity? = null
        var screens = 0
        // screens++ compares before it increments, so at most ten activities are built, even if
        // screens keep starting each other.
        while (intent != null && screens++ < 10) {
            // Only explicit intents can be followed: an intent with no component throws here.
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(intent.component!!.className) as Class<Activity>
            screen = Robolectric.buildActivity(type, intent).setup().get()
            // Idling runs work the activity posted to the main thread, so the texts and the
            // started activity reflect it.
            shadowOf(Looper.getMainLooper()).idle()
            println("== ${type.name}")
            texts(screen.window.decorView).forEach { println("   $it") }
            // nextStartedActivity takes the intent from the queue; null ends the loop.
            intent = shadowOf(screen).nextStartedActivity
        }
        // This throws if the package has no launch intent, because the loop then never ran.
        val root = screen!!.window.decorView
        // The decor view is not attached to a window, so exact 1080x1920 specs and a layout give
        // it the size it is drawn at.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
        val bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/start-screen.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screen written to ${file.absolutePath}")
    }

    /**
     * A TextView contributes its text, or its hint when the text is blank, and nothing when both
     * are blank. Views that are not VISIBLE are skipped together with their children.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull((view.text?.toString() ?: "").ifBlank { view.hint?.toString() }?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
