package com.alnorel.android.screens.notifications

import androidx.annotation.IntRange
import com.symetec.SmartFiltersFlow

/**
 * Ids below 1 are rejected by the implementation.
 */
interface NotificationsRepository {
    fun getNotification(@IntRange(from = 1) id: Int): SmartFiltersFlow<NotificationModel>
}
