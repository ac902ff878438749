package com.alnorel.android.repositories

import android.content.Context
import com.symetec.PendingWriteOperation
import com.symetec.SmartFiltersFlow
import com.alnorel.android.domain.data.NotificationSoundType

interface INotificationSettingsRepository {
    /**
     * Takes a Context on each call rather than holding one.
     */
    fun isNotificationEnabled(context: Context): SmartFiltersFlow<Boolean>
    /**
     * The sound is set through a write operation and read back as a flow.
     */
    fun setNotificationSound(notificationSoundType: NotificationSoundType): PendingWriteOperation
    fun getNotificationSound(): SmartFiltersFlow<NotificationSoundType>
}
