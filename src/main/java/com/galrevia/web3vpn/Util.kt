/*
 * Shared helpers for scheduling and cancelling a single exact alarm that starts PingService,
 * building random two-word names, copying text to the clipboard, formatting timestamps and drawing
 * QR codes. The two alarm methods build matching PendingIntents, so scheduling first cancels
 * whatever is pending. The other helpers keep no state apart from one shared Random.
 */
package com.galrevia.web3vpn

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.widget.Toast
import com.google.zxing.BarcodeFormat
import com.google.zxing.WriterException
import com.google.zxing.qrcode.QRCodeWriter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.Random

object Util {

    /**
     * Cancels the pending PingService alarm, if any.
     */
    fun closeUpdateNotification(context: Context) {
        val am = context.applicationContext.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val intent = Intent(context, PingService::class.java)
        // Same service, request code, intent and mutability as the scheduled alarm, so cancel()
        // below matches and removes it.
        val pi = PendingIntent.getService(
            context, PingService.SERVICE_ID, intent,
            PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_MUTABLE
        )
        am.cancel(pi)
        // Also invalidates the PendingIntent itself, not only the alarm that held it.
        pi.cancel()
    }

    /**
     * Sets one alarm that starts PingService an hour from now; it fires once and does not repeat
     * by itself.
     */
    fun startShowingNotificationUpdateTimerTask(context: Context) {
        val app = context.applicationContext
        // Clearing first leaves at most one alarm for this request code.
        closeUpdateNotification(app)

        val activeAlarmManager =
            context.applicationContext.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val updateIntent = Intent(context.applicationContext, PingService::class.java)
        val updatePendingIntent = PendingIntent.getService(
            context.applicationContext, PingService.SERVICE_ID,
            updateIntent, PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_CANCEL_CURRENT
        )
        // One hour
        val mInterval = 60 * 60 * 1000L
        // RTC_WAKEUP uses wall-clock time and wakes the device, and this call fires even in idle
        // mode; the trigger is now plus 3,600,000 ms.
        activeAlarmManager.setExactAndAllowWhileIdle(
            AlarmManager.RTC_WAKEUP,
            System.currentTimeMillis() + mInterval,
            updatePendingIntent
        )
    }

    private val ADJECTIVES = arrayOf( "brave", "mystic", "ancient", "silent", "frozen",
        "wild", "glowing", "gentle", "wise", "shadowy", "stormy", "radiant", "furious",
        "noble", "fierce", "golden", "silver", "scarlet", "twinkling", "hidden",
        "burning", "lunar", "celestial", "forgotten", "enchanted", "swift", "whispering",
        "eternal", "cursed", "holy", "dreamy", "iron", "crystal", "phantom", "dusky",
        "wandering", "northern", "southern", "blazing", "icy", "dancing", "sacred",
        "gentle", "howling", "emerald", "floating", "tiny", "giant", "stormborn", "twilight" )

    private val NOUNS = arrayOf("phoenix", "dragon", "unicorn", "griffin", "hydra", "centaur",
        "golem", "fairy", "sprite", "chimera", "pegasus", "ghost", "shadow", "spirit",
        "wizard", "elf", "druid", "beast", "giant", "tiger", "lion", "wolf", "serpent",
        "raven", "hawk", "panther", "eagle", "owl", "fox", "rabbit", "tree", "mountain",
        "river", "moon", "star", "comet", "flame", "storm", "cloud", "mirror", "blade",
        "orb", "crystal", "gate", "portal", "crown", "mask", "tower", "forest", "temple",
    )
    private val random = Random()

    /**
     * Picks one adjective and one noun independently, e.g. "brave" and "dragon" give "Brave
     * dragon"; only the first word is capitalised.
     */
    fun generatePhrase(): String {
        val adj = ADJECTIVES[random.nextInt(ADJECTIVES.size)]
        val noun = NOUNS[random.nextInt(NOUNS.size)]
        return capitalize("$adj $noun")
    }

    /**
     * Uppercases just the first character in the default locale; an empty string would throw, but
     * generatePhrase never passes one.
     */
    private fun capitalize(text: String): String {
        return text.substring(0, 1)
            .uppercase(Locale.getDefault()) + text.substring(1)
    }

    /**
     * The clipboard gets the text unchanged, while the caller gets it with hyphens removed, e.g.
     * "ab-cd" returns "abcd". If the clipboard service is null, nothing is copied but the toast
     * still shows.
     */
    fun copyClipboard(context: Context, text: String): String {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
        val clip = ClipData.newPlainText("Copied", text)
        clipboard?.setPrimaryClip(clip)
        Toast.makeText(context, "copied to clipboard!", Toast.LENGTH_SHORT)
            .show()
        return text.replace("-", "")
    }

    fun formatDate(timestamp: Long): String {
        val date = Date(timestamp)
        // A new formatter per call, in the default locale and time zone, so no SimpleDateFormat
        // instance is shared between threads.
        val outputFormat = SimpleDateFormat("EEE, dd MMM, yyyy", Locale.getDefault())
        return outputFormat.format(date)
    }

    fun formatTimestamp(timestamp: Long): String {
        val date = Date(timestamp)
        // Numeric day-month-year separated by dashes.
        val format = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
        return format.format(date)
    }

    /**
     * Returns null when the text is empty or encoding throws a WriterException; otherwise a 512 by
     * 512 QR image.
     */
    fun generateBitmap(textGenerate: String, color: Int = Color.BLACK): Bitmap? {
        var bitmap: Bitmap? = null
        if (textGenerate.isNotEmpty()) {
            val writer = QRCodeWriter()
            try {
                val bitMatrix = writer.encode(textGenerate, BarcodeFormat.QR_CODE, 512, 512)
                val width = bitMatrix.width
                val height = bitMatrix.height
                // RGB_565 has no alpha channel, so any transparency in the chosen color is
                // dropped.
                bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565)
                for (x in 0 until width) {
                    for (y in 0 until height) {
                        // Dark modules take the given color; light ones get -0x1, which is
                        // 0xFFFFFFFF, opaque white.
                        bitmap.setPixel(x, y, if (bitMatrix[x, y]) color else -0x1)
                    }
                }
            } catch (e: WriterException) {
                e.printStackTrace()
            }
        }
        return bitmap
    }
}
