/*
 * Compares settings list rows for DiffUtil. Headers match by title and setting rows by type, while
 * content equality uses data class equals over every field, so a changed value text rebinds the
 * matched row in place.
 */
package com.alnorel.tracker.settings

import androidx.recyclerview.widget.DiffUtil
import com.alnorel.tracker.settings.SettingsAdapter.AdapterItem

internal object ItemDiffCallback : DiffUtil.ItemCallback<AdapterItem>() {
    override fun areItemsTheSame(oldItem: AdapterItem, newItem: AdapterItem): Boolean {
        return when {
            oldItem is AdapterItem.HeaderItem && newItem is AdapterItem.HeaderItem -> {
                oldItem.title == newItem.title
            }
            oldItem is AdapterItem.SettingsItem && newItem is AdapterItem.SettingsItem -> {
                oldItem.type == newItem.type
            }
            else -> {
                false
            }
        }
    }

    override fun areContentsTheSame(oldItem: AdapterItem, newItem: AdapterItem): Boolean {
        return oldItem == newItem
    }
}
