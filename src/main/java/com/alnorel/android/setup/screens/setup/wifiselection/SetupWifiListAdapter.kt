/*
 * Feeds a RecyclerView with Wi-Fi networks through ListAdapter, which compares each newly
 * submitted list with the old one using DIFF so that only changed rows rebind. onCreateViewHolder
 * inflates a row and caches its three views in NetworkViewHolder. onBindViewHolder fills those
 * views from the network at that position and wires the row's click to onNetworkClicked. Rows for
 * networks that fail supportedByDevice are disabled and drawn at half opacity.
 */
package com.alnorel.android.setup.screens.setup.wifiselection

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.alnorel.android.R
import com.alnorel.android.model.WifiNetworkModel

/**
 * The Wi-Fi networks the device can see: name, signal quality and a lock for secured networks.
 * A tap on a row hands its network to onNetworkClicked.
 */
class SetupWifiListAdapter(
    private val onNetworkClicked: (WifiNetworkModel) -> Unit,
) : ListAdapter<WifiNetworkModel, SetupWifiListAdapter.NetworkViewHolder>(DIFF) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NetworkViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_setup_wifi_network, parent, false)
        return NetworkViewHolder(view)
    }

    override fun onBindViewHolder(holder: NetworkViewHolder, position: Int) {
        val network = getItem(position)
        holder.ssid.text = network.ssid
        holder.signal.setImageResource(signalIcon(network))
        // GONE hides the lock and also removes the space it would take in the row.
        holder.lock.visibility = if (network.isHasEncryption) View.VISIBLE else View.GONE
        // Every bind sets both the enabled state and the alpha, because a recycled holder still
        // carries the values of the row it showed before. A disabled view performs no clicks, so
        // the listener set below does not fire for unsupported networks.
        holder.itemView.isEnabled = network.supportedByDevice()
        holder.itemView.alpha = if (network.supportedByDevice()) 1f else 0.5f
        holder.itemView.setOnClickListener { onNetworkClicked(network) }
    }

    /**
     * Any quality other than HIGH or MEDIUM gets the low-signal icon.
     */
    private fun signalIcon(network: WifiNetworkModel): Int = when (network.quality) {
        WifiNetworkModel.Quality.HIGH -> R.drawable.ic_wifi_signal_high
        WifiNetworkModel.Quality.MEDIUM -> R.drawable.ic_wifi_signal_medium
        else -> R.drawable.ic_wifi_signal_low
    }

    class NetworkViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ssid: TextView = itemView.findViewById(R.id.tv_wifi_ssid)
        val signal: ImageView = itemView.findViewById(R.id.iv_wifi_signal_level)
        val lock: ImageView = itemView.findViewById(R.id.iv_wifi_lock)
    }

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<WifiNetworkModel>() {
            // Rows are matched by isTheSameNetwork, so an updated entry for the same network stays
            // in its row. areContentsTheSame then uses equals to decide whether that row must
            // rebind.
            override fun areItemsTheSame(oldItem: WifiNetworkModel, newItem: WifiNetworkModel): Boolean =
                oldItem.isTheSameNetwork(newItem)

            override fun areContentsTheSame(oldItem: WifiNetworkModel, newItem: WifiNetworkModel): Boolean =
                oldItem == newItem
        }
    }
}
