/*
 * Compares VPN config rows for ListAdapter. Rows with the same id count as one item. Their
 * contents count as unchanged only when the entities are equal and both ids relate in the same way
 * to the selectedService value, which is read from app preferences on every call.
 */
package com.galrevia.web3vpn.adapter

import android.util.Log
import androidx.recyclerview.widget.DiffUtil
import com.galrevia.web3vpn.bottom_sheets.ICSOpenVPNApplication
import com.galrevia.web3vpn.data.ConfigEntity

class VPNConfigDiffUtils : DiffUtil.ItemCallback<ConfigEntity>() {

    override fun areItemsTheSame(oldItem: ConfigEntity, newItem: ConfigEntity): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: ConfigEntity, newItem: ConfigEntity): Boolean {
        val selectedId = ICSOpenVPNApplication.appPref.selectedService
        val isOldItemSelected = oldItem.id == selectedId
        val isNewItemSelected = newItem.id == selectedId

        Log.d("DIFF_UTIL", "Comparing item ${oldItem.id}, selected=$isOldItemSelected " +
                "vs ${newItem.id}, selected=$isNewItemSelected")

        return oldItem == newItem && isOldItemSelected == isNewItemSelected
    }
}
