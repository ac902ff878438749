package com.symetec

import androidx.recyclerview.widget.DiffUtil

/**
 * Walks are the same item when their ids match, headers when their dates match.
 */
internal object TrackerItemDiffCallback : DiffUtil.ItemCallback<TrackerListItem>() {

    override fun areItemsTheSame(oldItem: TrackerListItem, newItem: TrackerListItem): Boolean =
        when {
            oldItem is TrackerListItem.Tracker && newItem is TrackerListItem.Tracker ->
                oldItem.walk.id == newItem.walk.id
            else -> oldItem == newItem
        }

    override fun areContentsTheSame(oldItem: TrackerListItem, newItem: TrackerListItem): Boolean =
        oldItem == newItem
}
