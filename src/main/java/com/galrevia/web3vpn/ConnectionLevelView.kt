package com.galrevia.web3vpn

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

class ConnectionLevelView(context: Context, attrs: AttributeSet) :
    View(context, attrs) {

    private val paint = Paint().apply {
        // Smooth circle edges
        isAntiAlias = true
    }
    /**
     * Starts at 0, so no circle is lit until setPing is first called.
     */
    private var connectionLevel: Int = 0
    private var ping: Int = 0  // Variable to store the ping value

    // Function to set the ping level and update the view
    fun setPing(pingMs: Int) {
        this.ping = pingMs
        // Calculate the level based on the ping time
        connectionLevel = when {
            // Negative values also land here and count as level 4.
            pingMs < 100 -> 4 // Good
            pingMs in 100..249 -> 3 // Moderate
            pingMs in 250..499 -> 2 // Bad
            else -> 1 // Very bad
        }
        invalidate() // Redraw the view
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val width = width.toFloat()
        val height = height.toFloat()

        val numColumns = 4 // Number of circles
        val columnSpacing = 0.2f // Gap coefficient, affects space between circles
        val radiusCoefficient = 0.7f // Smaller radius multiplier (0.7 for smaller size)

        // Calculate the radius based on the number of columns and spacing
        val totalWidthNeeded = numColumns + (numColumns - 1) * columnSpacing
        // With width 100: 4 + 3 * 0.2 = 4.6 units, so baseRadius ≈ 10.87 and the drawn radius ≈
        // 7.6.
        val baseRadius = width / totalWidthNeeded / 2f
        val radius = baseRadius * radiusCoefficient

        // Spacing between circles based on the width and number of columns
        val spacing = baseRadius * columnSpacing * 2

        val startY = height / 2f // Y-position for the centers of the circles

        // Get color based on ping value
        val color = getColorForPing(ping)

        // Draw circles with adjusted size and spacing
        for (i in 0 until numColumns) {
            // The first connectionLevel circles are lit, so level 1 lights only the leftmost
            // circle.
            paint.color = if (i < connectionLevel) {
                color // Use the color based on ping
            } else {
                Color.parseColor("#565E83") // Color for positions at or above the level
            }

            // Calculate the X-position directly, centering the circles and spacing them evenly
            val xPos = i * (2 * baseRadius + spacing) + baseRadius
            canvas.drawCircle(xPos, startY, radius, paint)
        }
    }

    // Function to determine color based on ping speed
    private fun getColorForPing(pingMs: Int): Int {
        return when {
            // Color bands match the level thresholds, so levels 2 and 1 are both red.
            pingMs < 100 -> Color.GREEN // Fast ping, good connection
            pingMs in 100 until 250 -> Color.YELLOW // Moderate ping, fair connection
            else -> Color.RED // Slow ping, bad connection
        }
    }
}
