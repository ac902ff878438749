/*
 * Loads the notification settings as one model by zipping whether notifications are enabled with
 * the chosen sound type. zip waits for both results. An error from the enabled check is replaced
 * by false, but an error from the sound lookup fails the whole Single.
 */
package com.alnorel.android.screens.profile.settings

import android.content.Context
import com.alnorel.android.domain.data.NotificationSoundType
import com.alnorel.android.repositories.INotificationSettingsRepository
import com.alnorel.android.screens.rx.SingleUseCase2
import io.reactivex.Scheduler
import io.reactivex.Single

class GetNotificationSettingsUseCase(
    private val repository: INotificationSettingsRepository,
    private val context: Context,
    threadExecutor: Scheduler,
    postExecutionThread: Scheduler
) : SingleUseCase2<NotificationDataModel>(threadExecutor, postExecutionThread) {

    override fun buildUseCaseSingle2(): Single<NotificationDataModel> {
        return Single.zip(
            repository.isNotificationEnabled(context).onErrorReturn(::defaultOnError),
            repository.getNotificationSound(),
            ::combineSettings
        )

    }

    private fun defaultOnError(it: Throwable) = false

    private fun combineSettings(areEnabled: Boolean, soundType: NotificationSoundType) =
        NotificationDataModel(areEnabled, soundType)
}
