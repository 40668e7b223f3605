package com.galrevia.web3vpn

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import kotlin.ranges.coerceIn

class DashTextWatcher(private val editText: EditText) : TextWatcher {
    private var isFormatting = false

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // No action needed
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // No action needed
    }

    override fun afterTextChanged(s: Editable?) {
        // setText below re-enters afterTextChanged, and this flag stops that nested call from
        // formatting again.
        if (isFormatting) return

        s?.let {
            isFormatting = true

            val originalText = it.toString()
            val cursorPosition = editText.selectionStart

            // Remove dashes and limit input to 16 characters
            val cleanString = originalText.replace("-", "").take(16)

            // Build the formatted text with dashes every 4 characters
            val newText = buildString {
                for (i in cleanString.indices) {
                    // A dash goes before every fourth character: "12345678" becomes "1234-5678",
                    // and 16 characters give 19.
                    if (i > 0 && i % 4 == 0) {
                        append("-")
                    }
                    append(cleanString[i])
                }
            }

            // Adjust the cursor position after adding dashes
            val newCursorPosition = calculateNewCursorPosition(cursorPosition, originalText, newText)

            // Set the formatted text and restore the cursor position
            editText.setText(newText)
            // The position is already clamped to newText.length, so it cannot point past the text.
            editText.setSelection(newCursorPosition)

            isFormatting = false
        }
    }

    // Function to calculate the new cursor position after formatting
    private fun calculateNewCursorPosition(oldCursorPosition: Int, oldText: String, newText: String): Int {
        val oldLengthWithoutDashes = oldText.replace("-", "").length - 1
        val newLengthWithoutDashes = newText.replace("-", "").length

        // Typing "5" after "1234" gives cursor 5 and an old count of 4, so the offset is 1 and the
        // new cursor is 6, the end of "1234-5".
        val cursorOffset = oldCursorPosition - oldLengthWithoutDashes
        val newCursorPosition = newLengthWithoutDashes + cursorOffset

        // Ensure the cursor doesn't move beyond the text length
        return newCursorPosition.coerceIn(0, newText.length)
    }
}
