/*
 * Writes the given download, upload and duration strings straight into the home screen's stats
 * text views.
 */
package com.galrevia.web3vpn.activities

fun HomeActivity.updateStats(byteinKbStr: String,byteoutKbStr: String, durationStr: String) {
    binding.downloadCapacityTextView.text = byteinKbStr
    binding.uploadCapacityTextView.text = byteoutKbStr
    binding.connectTimeTextView.text = durationStr
}
