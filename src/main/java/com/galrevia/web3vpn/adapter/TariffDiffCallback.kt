/*
 * Lets a ListAdapter diff tariff lists: rows with the same id are the same tariff, and any
 * difference under equals redraws that row.
 */
package com.galrevia.web3vpn.adapter

import androidx.recyclerview.widget.DiffUtil
import com.galrevia.web3vpn.data.TariffListEntity

class TariffDiffCallback : DiffUtil.ItemCallback<TariffListEntity>() {
    override fun areItemsTheSame(oldItem: TariffListEntity, newItem: TariffListEntity): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: TariffListEntity, newItem: TariffListEntity): Boolean {
        return oldItem == newItem
    }
}
