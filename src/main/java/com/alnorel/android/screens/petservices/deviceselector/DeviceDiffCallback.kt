package com.alnorel.android.screens.petservices.deviceselector

import androidx.recyclerview.widget.DiffUtil

/**
 * Devices are the same item when their ids match, and unchanged when all their fields match.
 */
internal object DeviceDiffCallback : DiffUtil.ItemCallback<Device>() {
    override fun areItemsTheSame(oldItem: Device, newItem: Device): Boolean = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: Device, newItem: Device): Boolean = oldItem == newItem
}
