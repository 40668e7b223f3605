/*
 * Pairs a stored config with whether the list shows it as selected.
 */
package com.galrevia.web3vpn

import com.galrevia.web3vpn.data.ConfigEntity

data class VpnUiModel(
    val config: ConfigEntity,
    val isSelected: Boolean
)
