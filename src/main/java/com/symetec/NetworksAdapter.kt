/*
 * Shows a list of network items through ListAdapter, which diffs each list passed to submitList
 * against the current one with NetworkDiffCallback. Each row shows the ssid, one of three signal
 * icons and a radio button checked when the item is selected; a tap calls the callback given to
 * the constructor with that ssid.
 */
package com.symetec

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.symetec.WifiNetworksUiState.Loaded.NetworkItem

/**
 * Networks the tracker sees. A tap reports the network's ssid.
 */
class NetworksAdapter(
    private val onNetworkSelected: (String) -> Unit
) : ListAdapter<NetworkItem, NetworksAdapter.NetworkViewHolder>(NetworkDiffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NetworkViewHolder {
        val binding = ItemWifiZoneNetworkBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return NetworkViewHolder(binding, onNetworkSelected)
    }

    override fun onBindViewHolder(holder: NetworkViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    class NetworkViewHolder(
        private val binding: ItemWifiZoneNetworkBinding,
        private val onNetworkSelected: (String) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: NetworkItem) {
            binding.tvSsid.text = item.ssid
            binding.ivSignal.setImageResource(
                when (item.signalLevel) {
                    NetworkItem.SignalLevel.HIGH -> R.drawable.ic_wifi_forced_3
                    NetworkItem.SignalLevel.MEDIUM -> R.drawable.ic_wifi_forced_2
                    NetworkItem.SignalLevel.LOW -> R.drawable.ic_wifi_forced_1
                }
            )
            binding.rbSelected.isChecked = item.isSelected
            // Listeners are set again on every bind because a holder is reused for other items;
            // the row and the radio button both report the same ssid.
            binding.root.setOnClickListener { onNetworkSelected(item.ssid) }
            binding.rbSelected.setOnClickListener { onNetworkSelected(item.ssid) }
        }
    }

    private object NetworkDiffCallback : DiffUtil.ItemCallback<NetworkItem>() {
        /**
         * Rows match by ssid alone, so a network whose signal level or selection changes is
         * redrawn in place; areContentsTheSame then compares every field.
         */
        override fun areItemsTheSame(oldItem: NetworkItem, newItem: NetworkItem) = oldItem.ssid == newItem.ssid

        override fun areContentsTheSame(oldItem: NetworkItem, newItem: NetworkItem) = oldItem == newItem
    }
}
