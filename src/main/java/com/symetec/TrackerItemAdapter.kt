/*
 * RecyclerView ListAdapter that shows TrackerListItem entries as date headers, tracker rows or an
 * empty placeholder. getItemViewType maps each item kind to a ViewTypes constant.
 * onCreateViewHolder inflates the binding and holder for that constant, and onBindViewHolder fills
 * a holder only when the holder and item kinds agree. The click callbacks and locale go to tracker
 * row holders, and the locale also goes to date headers. TrackerItemDiffCallback decides list
 * changes.
 */
package com.symetec

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import java.time.format.DateTimeFormatter
import java.util.Locale

internal class TrackerItemAdapter(
    private val onItemClickListener: (Int) -> Unit,
    private val onItemDeleteClickListener: ((Int) -> Unit)?,
    private val locale: Locale,
) : ListAdapter<TrackerListItem, RecyclerView.ViewHolder>(TrackerItemDiffCallback) {

    /**
     * DateHeader and Tracker are matched by type, but Empty is compared by equality, so it is a
     * single object.
     */
    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is TrackerListItem.DateHeader -> ViewTypes.DATE
        is TrackerListItem.Tracker -> ViewTypes.TRACKER
        TrackerListItem.Empty -> ViewTypes.EMPTY
    }

    /**
     * Empty placeholders need no data, so they fall through both branches. A holder paired with an
     * item of another kind is also left unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        if (holder is DateItemViewHolder && item is TrackerListItem.DateHeader) {
            holder.bindDate(item)
        } else if (holder is TrackerItemViewHolder && item is TrackerListItem.Tracker) {
            holder.bind(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            ViewTypes.DATE -> {
                val binding = ItemDateBinding.inflate(inflater, parent, false)
                DateItemViewHolder(binding, locale)
            }

            ViewTypes.TRACKER -> {
                val binding = ItemTrackerBinding.inflate(inflater, parent, false)
                // The delete callback may be null, and it is passed to each tracker holder as it
                // is.
                TrackerItemViewHolder(binding, onItemClickListener, onItemDeleteClickListener, locale)
            }

            ViewTypes.EMPTY -> {
                val binding = ItemEmptyBinding.inflate(inflater, parent, false)
                EmptyItemViewHolder(binding)
            }
            else -> throw IllegalArgumentException("Unsupported viewType.")
        }
    }

    class EmptyItemViewHolder(
        binding: ItemEmptyBinding,
    ) : RecyclerView.ViewHolder(binding.root)

    class DateItemViewHolder(
        private val binding: ItemDateBinding,
        locale: Locale,
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Built once per holder and reused on each bind. With an English locale, a date of 5 March
         * formats as "5 March", with no year.
         */
        private val dateFormatter = DateTimeFormatter.ofPattern("d MMMM", locale)

        fun bindDate(model: TrackerListItem.DateHeader) {
            binding.dateText.text = model.date.format(dateFormatter)
        }
    }
}

/** The adapter's view types, one per [TrackerListItem] kind. */
private object ViewTypes {
    const val DATE = 0
    const val TRACKER = 1
    const val EMPTY = 2
}
