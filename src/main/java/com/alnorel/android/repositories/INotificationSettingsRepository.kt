/*
 * Declares notification settings: an enabled check that needs a Context, and a sound type that can
 * be set and read back.
 */
package com.alnorel.android.repositories

import android.content.Context
import io.reactivex.Completable
import io.reactivex.Single
import com.alnorel.android.domain.data.NotificationSoundType

interface INotificationSettingsRepository {
    fun isNotificationEnabled(context: Context): Single<Boolean>
    fun setNotificationSound(notificationSoundType: NotificationSoundType): Completable
    fun getNotificationSound(): Single<NotificationSoundType>
}
