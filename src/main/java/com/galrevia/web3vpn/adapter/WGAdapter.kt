/*
 * Shows VPN configs in a RecyclerView, one row each with country, ping, flag and a checked state,
 * and passes a tapped row's config to the listener. Incoming lists are sorted by the sort type
 * saved in app preferences and handed to an AsyncListDiffer, which diffs them off the main thread
 * and holds the list the adapter reads. setSortType saves a new type and re-sorts the list already
 * shown.
 */
package com.galrevia.web3vpn.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import com.blongho.country_data.World
import com.galrevia.web3vpn.R
import com.galrevia.web3vpn.SortType
import com.galrevia.web3vpn.VpnUiModel
import com.galrevia.web3vpn.bottom_sheets.ICSOpenVPNApplication
import com.galrevia.web3vpn.data.ConfigEntity
import com.galrevia.web3vpn.databinding.VpnListItemBinding

class WGAdapter(private val clickListener: OnItemClickListener) :
    RecyclerView.Adapter<WGAdapter.ViewHolder>() {

    /**
     * Passing this adapter lets the differ send its computed insert, move and change updates
     * straight to it.
     */
    private val differ = AsyncListDiffer(this, VPNUiModelDiffUtils())

    private val items: List<VpnUiModel>
        get() = differ.currentList

    override fun getItemCount(): Int = items.size

    inner class ViewHolder(view: View, private val clickListener: OnItemClickListener) :
        RecyclerView.ViewHolder(view) {
        private val binding = VpnListItemBinding.bind(view) // Binding initialized

        fun bind(model: VpnUiModel) {
            val item = model.config

            binding.textCountry.text = item.country
            // A config with no ping shows as "100 ms".
            val pingValue = item.ping ?: "100"
            binding.textSpeed.text = "$pingValue ms"

            // A ping that is not a number draws as the default 100 ms.
            binding.connectionLevel.setPing(pingValue.toIntOrNull() ?: 100)

            val flagId = World.getFlagOf(item.country)
            binding.flagImageView.setImageResource(flagId)

            // Apply selection state
            binding.statusTextView.isChecked = model.isSelected

            binding.statusTextView.setOnClickListener {
                clickListener.onItemClick(item)
            }
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.vpn_list_item, parent, false)
        return ViewHolder(view, clickListener)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Positions outside the current list are skipped, so the holder keeps whatever it showed
        // before.
        if (position in items.indices) holder.bind(items[position])
    }

    fun submitData(models: List<VpnUiModel>) {
        val savedSort = ICSOpenVPNApplication.appPref.getSortType()
        // valueOf throws if the saved string names no constant; any constant other than the four
        // listed falls back to PING_ASC.
        val sortType = when (SortType.valueOf(savedSort)) {
            SortType.PING_ASC, SortType.PING_DESC, SortType.ALPHA_ASC, SortType.ALPHA_DESC ->
                SortType.valueOf(savedSort)

            else -> SortType.PING_ASC
        }

        differ.submitList(applySort(models, sortType))
    }


    private fun applySort(models: List<VpnUiModel>, type: SortType): List<VpnUiModel> {
        return when (type) {
            // Missing or non-numeric pings go last in both directions: pings "40", null, "12" sort
            // to 12, 40, null ascending and 40, 12, null descending.
            SortType.PING_ASC -> models.sortedBy { it.config.ping?.toIntOrNull() ?: Int.MAX_VALUE }
            SortType.PING_DESC -> models.sortedByDescending {
                it.config.ping?.toIntOrNull() ?: Int.MIN_VALUE
            }

            // Lowercasing makes the order case-insensitive; a null country sorts first ascending
            // and last descending.
            SortType.ALPHA_ASC -> models.sortedBy { it.config.country?.lowercase() }
            SortType.ALPHA_DESC -> models.sortedByDescending { it.config.country?.lowercase() }
        }
    }


    fun setSortType(type: SortType) {
        ICSOpenVPNApplication.appPref.saveSortType(type.name)
        // Re-sorts the models already shown rather than fetching new ones.
        val current = differ.currentList.toList()
        differ.submitList(applySort(current, type))
    }

    interface OnItemClickListener {
        fun onItemClick(vpn: ConfigEntity)
    }
}
