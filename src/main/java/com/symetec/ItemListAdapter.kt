/*
 * Shows tracker items in a RecyclerView, using ItemDiffCallback to diff list updates. Every row
 * uses the same view holder type.
 */
package com.symetec

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import java.util.Locale

internal class ItemListAdapter(
    private val locale: Locale,
    private val onClick: (Int) -> Unit,
) : ListAdapter<TrackerListItem.Tracker, TrackerItemViewHolder>(ItemDiffCallback) {
    override fun onBindViewHolder(holder: TrackerItemViewHolder, position: Int) {
        val task = getItem(position)
        holder.bind(task)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TrackerItemViewHolder {
        val binding = ItemTrackerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // Every holder gets the same click callback and locale, and the third argument is always
        // null here.
        return TrackerItemViewHolder(binding, onClick, null, locale)
    }
}
