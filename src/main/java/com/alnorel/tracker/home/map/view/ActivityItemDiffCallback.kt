/*
 * Decides for DiffUtil which rows of the notifications list are the same row and whether their
 * contents changed. A notification row and a load-more row never match, and contents are compared
 * with the items' equals.
 */
package com.alnorel.tracker.home.map.view

import androidx.recyclerview.widget.DiffUtil

internal object ActivityItemDiffCallback: DiffUtil.ItemCallback<NotificationsAdapter.NotificationItem>() {

    override fun areItemsTheSame(
        oldItem: NotificationsAdapter.NotificationItem,
        newItem: NotificationsAdapter.NotificationItem
    ): Boolean {
        return if ((oldItem is NotificationsAdapter.NotificationItem.Notification &&
                newItem is NotificationsAdapter.NotificationItem.Notification)) {
            // Rows are keyed by time alone, so two notifications that share a time count as one
            // row.
            oldItem.time == newItem.time
        } else {
            oldItem is NotificationsAdapter.NotificationItem.LoadMore &&
                    newItem is NotificationsAdapter.NotificationItem.LoadMore
        }
    }

    override fun areContentsTheSame(
        oldItem: NotificationsAdapter.NotificationItem,
        newItem: NotificationsAdapter.NotificationItem
    ): Boolean {
        return oldItem == newItem
    }

}
