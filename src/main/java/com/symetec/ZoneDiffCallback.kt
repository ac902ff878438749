package com.symetec

import androidx.recyclerview.widget.DiffUtil

/**
 * Zones have no id in the list state, so rows are matched by name.
 */
object ZoneDiffCallback : DiffUtil.ItemCallback<WifiZoneUiState.Loaded.Item>() {
    override fun areItemsTheSame(oldItem: WifiZoneUiState.Loaded.Item, newItem: WifiZoneUiState.Loaded.Item) =
        oldItem.name == newItem.name

    override fun areContentsTheSame(oldItem: WifiZoneUiState.Loaded.Item, newItem: WifiZoneUiState.Loaded.Item) =
        oldItem == newItem
}
