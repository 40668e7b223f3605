/*
 * Tells ListAdapter how to compare tariff history rows: entries that share createAt count as the
 * same row, and that row is rebound only when equality reports a change.
 */
package com.galrevia.web3vpn.adapter

import androidx.recyclerview.widget.DiffUtil
import com.galrevia.web3vpn.data.TariffHistoryEntity

class TariffHistoryDiffCallback : DiffUtil.ItemCallback<TariffHistoryEntity>() {
    override fun areItemsTheSame(oldItem: TariffHistoryEntity, newItem: TariffHistoryEntity): Boolean {
        return oldItem.createAt == newItem.createAt
    }

    override fun areContentsTheSame(oldItem: TariffHistoryEntity, newItem: TariffHistoryEntity): Boolean {
        return oldItem == newItem
    }
}
