package com.alnorel.tracker.settings.frequencyconfig

import androidx.recyclerview.widget.DiffUtil
import com.symetec.SelectionPayload

/**
 * Rows are the same when their type matches. A row whose only change is its selection gets
 * SelectionPayload, so only its checked state is redrawn.
 */
internal object FrequencyConfigItemCallback : DiffUtil.ItemCallback<State.FrequencyConfig>() {

    override fun areItemsTheSame(oldItem: State.FrequencyConfig, newItem: State.FrequencyConfig): Boolean =
        oldItem.type == newItem.type

    override fun areContentsTheSame(oldItem: State.FrequencyConfig, newItem: State.FrequencyConfig): Boolean =
        oldItem == newItem

    override fun getChangePayload(oldItem: State.FrequencyConfig, newItem: State.FrequencyConfig): Any? =
        if (oldItem.isSelected != newItem.isSelected) SelectionPayload else null
}
