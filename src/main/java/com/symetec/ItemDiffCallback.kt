package com.symetec

import androidx.recyclerview.widget.DiffUtil

/**
 * The history tab's walks: the same item when their ids match, the same contents when equal.
 */
internal object ItemDiffCallback : DiffUtil.ItemCallback<TrackerListItem.Tracker>() {

    override fun areItemsTheSame(oldItem: TrackerListItem.Tracker, newItem: TrackerListItem.Tracker): Boolean =
        oldItem.walk.id == newItem.walk.id

    override fun areContentsTheSame(oldItem: TrackerListItem.Tracker, newItem: TrackerListItem.Tracker): Boolean =
        oldItem == newItem
}
