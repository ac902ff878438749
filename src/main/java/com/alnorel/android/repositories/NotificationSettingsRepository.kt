/*
 * Stores the notification sound choice in SharedPreferences and reports whether the system allows
 * notifications. Each public method wraps its work in an RxJava Completable or Single, so nothing
 * runs until a subscriber subscribes.
 */
package com.alnorel.android.repositories

import android.content.Context
import android.content.SharedPreferences
import androidx.core.app.NotificationManagerCompat
import io.reactivex.Completable
import io.reactivex.Single
import com.alnorel.android.domain.data.NotificationSoundType

/**
 * Reports the app-level notification setting from NotificationManagerCompat, independent of the
 * stored sound.
 */
private fun isNotificationsEnabled(context: Context): Boolean =
    NotificationManagerCompat.from(context).areNotificationsEnabled()

class NotificationSettingsRepository(
    mSharedPreferences: SharedPreferences,
) : INotificationSettingsRepository {

    private val preferences: SharedPreferences = mSharedPreferences

    // commit writes synchronously on the subscribing thread; setNotificationSound ignores the
    // returned Boolean, so a failed write still completes.
    private fun saveSoundType(
        repository: NotificationSettingsRepository,
        type: NotificationSoundType,
    ): Boolean =
        repository.preferences.edit().putString(SOUND_KEY_STRING, type.getName()).commit()

    private fun getSoundType(repository: NotificationSettingsRepository): NotificationSoundType {
        // When nothing is stored, the DEFAULT name is read instead.
        val prefString = repository.preferences.getString(SOUND_KEY_STRING, NotificationSoundType.DEFAULT.getName())
        return NotificationSoundType.fromName(prefString)
    }

    override fun setNotificationSound(
        notificationSoundType: NotificationSoundType,
    ): Completable = Completable.fromAction({ saveSoundType(this, notificationSoundType) })

    override fun isNotificationEnabled(context: Context): Single<Boolean> =
        Single.fromCallable({ isNotificationsEnabled(context) })

    override fun getNotificationSound(): Single<NotificationSoundType> =
        Single.fromCallable({ getSoundType(this) })
}
