package com.symetec

import androidx.recyclerview.widget.RecyclerView
import com.alnorel.android.R
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * A walk row: its start time, distance in kilometers and duration in minutes. A tap passes the
 * walk id to [onClick], a long press to [onLongClick] when one is given.
 */
internal class TrackerItemViewHolder(
    private val binding: ItemTrackerBinding,
    private val onClick: (Int) -> Unit,
    private val onLongClick: ((Int) -> Unit)?,
    private val locale: Locale,
) : RecyclerView.ViewHolder(binding.root) {

    private val timeFormatter = DateTimeFormatter.ofPattern("HH:mm", locale)

    fun bind(item: TrackerListItem.Tracker) {
        val walk = item.walk
        binding.tvWalkTime.text = walk.startDateTime.format(timeFormatter)
        val context = binding.root.context
        binding.tvWalkDistance.text = context.getString(R.string.walk_item_distance_km, Distance.kilometers(walk.distance))
        binding.tvWalkDuration.text = context.getString(R.string.walk_item_duration_minutes, walk.duration.inWholeMinutes)
        binding.root.setOnClickListener { onClick(walk.id) }
        binding.root.setOnLongClickListener {
            onLongClick?.invoke(walk.id)
            onLongClick != null
        }
    }
}
