/*
 * Fills the home panel's country, ping, config and flag views from each emitted config, or shows a
 * not-found message when none is selected.
 */
package com.galrevia.web3vpn.activities

import com.blongho.country_data.World
import com.galrevia.web3vpn.data.ConfigEntity
import kotlinx.coroutines.flow.FlowCollector

/**
 * Render the selected config in the home panel.
 */
class HomeConfigCollector(private val activity: HomeActivity) : FlowCollector<ConfigEntity?> {

    override suspend fun emit(value: ConfigEntity?) {
        if (value == null) {
            // On null only the country and ping texts are reset; the config text and flag keep
            // their earlier values.
            activity.binding.countryTextView.text = "Server not found"
            activity.binding.pingTextView.text = ""
        } else {
            activity.binding.countryTextView.text = value.vpnName
            activity.binding.pingTextView.text =
                if (value.ping != null) "${value.ping} ms" else ""
            activity.binding.configTextView.text = value.country
            activity.binding.flagImageView
                .setImageResource(World.getFlagOf(value.country ?: "globe"))
        }
    }
}
