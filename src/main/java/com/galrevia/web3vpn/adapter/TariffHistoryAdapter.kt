/*
 * Lists past tariff purchases. Each row shows the name, the start and expiry dates, the amount
 * paid, and a status worked out by comparing the expiry time with the current clock.
 */
package com.galrevia.web3vpn.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.galrevia.web3vpn.Util
import com.galrevia.web3vpn.data.TariffHistoryEntity
import com.galrevia.web3vpn.databinding.ItemHistoryTariffBinding

class TariffHistoryAdapter :
    ListAdapter<TariffHistoryEntity, TariffHistoryAdapter.TariffHistoryViewHolder>(
        TariffHistoryDiffCallback()
    ) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TariffHistoryViewHolder {
        val binding =
            ItemHistoryTariffBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TariffHistoryViewHolder(binding)
    }

    override fun onBindViewHolder(holder: TariffHistoryViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    inner class TariffHistoryViewHolder(val binding: ItemHistoryTariffBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: TariffHistoryEntity) {
            binding.textTariffName.text = item.name.orEmpty()
            // The stored dates are multiplied by 1000, so they are treated as seconds and passed
            // to formatTimestamp as milliseconds. For example, 90 becomes 90000.
            val start = Util.formatTimestamp(item.startDate * 1000)
            val expired = Util.formatTimestamp(item.expiryDate * 1000)
            // The status is computed when the row is bound, so a row keeps reading ACTIVE until it
            // is rebound after its expiry has passed. An expiry exactly equal to now counts as
            // ENDED.
            val statusVal = if (item.expiryDate * 1000 > System.currentTimeMillis()) "ACTIVE" else "ENDED"
            binding.textTariffDuration.text = "$start   -   $expired"
            binding.textTariffCost.text = "$${item.paid ?: 0.0}"
            binding.textTariffStatus.text = statusVal
        }
    }
}
