/*
 * Compares VPN UI models for ListAdapter: the wrapped config id identifies a row, and equality of
 * the whole model decides whether it is rebound.
 */
package com.galrevia.web3vpn.adapter

import androidx.recyclerview.widget.DiffUtil
import com.galrevia.web3vpn.VpnUiModel

class VPNUiModelDiffUtils : DiffUtil.ItemCallback<VpnUiModel>() {
    override fun areItemsTheSame(oldItem: VpnUiModel, newItem: VpnUiModel): Boolean {
        return oldItem.config.id == newItem.config.id
    }

    override fun areContentsTheSame(
        oldItem: VpnUiModel,
        newItem: VpnUiModel
    ): Boolean {
        return oldItem == newItem
    }
}
