/*
 * Shows a list of tariffs where one can be selected. The adapter keeps the selected tariff id, and
 * each bound row compares its own id with it to set the radio button and the card stroke. A tap
 * stores the new id, redraws only the old and new rows, then passes the tapped tariff to the
 * callback.
 */
package com.galrevia.web3vpn.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.galrevia.web3vpn.R
import com.galrevia.web3vpn.data.TariffListEntity
import com.galrevia.web3vpn.databinding.TariffListItemBinding

class TariffAdapter(
    private val onTariffSelected: (TariffListEntity?) -> Unit
) : ListAdapter<TariffListEntity, TariffAdapter.TariffViewHolder>(TariffDiffCallback()) {

    inner class TariffViewHolder(val binding: TariffListItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: TariffListEntity) {
            binding.textTariffName.text = item.name.orEmpty()
            // A null duration shows as "0 days" and a null cost as "0.0$", with the currency sign
            // after the number.
            binding.textTariffDuration.text = "${item.duration ?: 0} days"
            binding.textTariffCost.text = "${item.cost ?: 0.0}$"

            // Selection is matched by id rather than by position, so it stays on the same tariff
            // if a new list reorders the rows.
            val isSelected = selectedId == item.id
            binding.radioButton.isChecked = isSelected
            binding.cardView.strokeColor = if (isSelected) {
                ContextCompat.getColor(binding.root.context, R.color.md_theme_primary)
            } else {
                // A transparent stroke hides it.
                Color.TRANSPARENT
            }

            binding.root.setOnClickListener {
                // The old id is read before it is overwritten so that both rows get rebound.
                // Without the second notify, the new row keeps its unchecked look.
                val previousSelectedId = selectedId
                selectedId = item.id

                // Notify only the previously selected and newly selected items
                previousSelectedId?.let { notifyItemChangedById(it) }
                notifyItemChangedById(selectedId)
                onTariffSelected(item)
            }

            // Clicks on the radio button are forwarded to the row, so the same selection logic
            // runs instead of the button toggling on its own.
            binding.radioButton.setOnClickListener {
                binding.root.performClick()
            }
        }
    }

    // Helper function to notify change by `id`
    private fun notifyItemChangedById(id: Int?) {
        if (id == null) return
        // Finds the row by id in currentList. If the id is no longer in the list, this gives -1
        // and nothing is redrawn.
        val index: Int = currentList.indexOfFirst { it.id == id }
        if (index != -1) {
            notifyItemChanged(index)
        }
    }

    private var selectedId: Int? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TariffViewHolder {
        val binding =
            TariffListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TariffViewHolder(binding)
    }

    override fun onBindViewHolder(holder: TariffViewHolder, position: Int) {
        holder.bind(getItem(position))
    }
}
