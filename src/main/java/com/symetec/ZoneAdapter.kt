/*
 * Shows Wi-Fi zone items in a RecyclerView, inflating one item layout per holder and filling its
 * title and subtitle from each item. ListAdapter applies list updates using ZoneDiffCallback, and
 * a tap reports the holder's adapter position to the callback given to the adapter.
 */
package com.symetec

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

class ZoneAdapter(
    private val onZoneSelected: (Int) -> Unit
) : ListAdapter<WifiZoneUiState.Loaded.Item, ZoneAdapter.ZoneViewHolder>(
    ZoneDiffCallback
) {
    override fun onBindViewHolder(holder: ZoneViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ZoneViewHolder {
        val binding = ItemZoneBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ZoneViewHolder(binding, onZoneSelected)
    }

    class ZoneViewHolder(
        private val binding: ItemZoneBinding,
        private val onZoneSelected: (Int) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(model: WifiZoneUiState.Loaded.Item) {
            // The listener is set again on every bind and captures no item, so the position is
            // looked up only when the view is clicked.
            binding.root.setOnClickListener { onItemClick(it) }
            binding.title.text = model.name
            binding.subtitle.text = model.description
        }

        private fun onItemClick(v: View?) {
            // bindingAdapterPosition is read at click time, so it reflects later moves; it is
            // RecyclerView.NO_POSITION (-1) when the holder is no longer bound.
            onZoneSelected(bindingAdapterPosition)
        }

    }
}
