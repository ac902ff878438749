package com.alnorel.android.screens.notifications

import androidx.annotation.IntRange
import io.reactivex.Single

/**
 * Loads the user's notification models, either the full list or one by id.
 */
interface NotificationsRepository {
    fun getNotifications(): Single<List<NotificationModel>>

    fun getNotification(@IntRange(from = 1) id: Int): Single<NotificationModel>
}
