package com.symetec

import java.time.ZonedDateTime

/**
 * The tracker's activity notifications loaded so far: [page] is the last page loaded (from 0), and
 * [hasMore] tells whether the server holds more.
 */
data class NotificationsState(
    val notifications: List<Notification>,
    val page: Int,
    val hasMore: Boolean,
) {
    /** One activity notification, newest first in the list. */
    data class Notification(
        val id: Long,
        val type: NotificationType,
        val title: String,
        val description: String?,
        val time: ZonedDateTime,
        val imageUrl: String? = null,
    )
}
