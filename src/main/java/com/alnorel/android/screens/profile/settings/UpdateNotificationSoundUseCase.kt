/*
 * Saves the chosen notification sound through the settings repository as a Completable.
 * setSoundType must precede each build. The value is read and cleared in one step, so each call
 * serves a single build. Building again without a new call throws IllegalArgumentException.
 */
package com.alnorel.android.screens.profile.settings

import com.alnorel.android.domain.data.NotificationSoundType
import com.alnorel.android.repositories.INotificationSettingsRepository
import com.alnorel.android.screens.rx.CompletableUseCase2
import io.reactivex.Completable
import io.reactivex.Scheduler

class UpdateNotificationSoundUseCase(
    private val repository: INotificationSettingsRepository,
    threadExecutor: Scheduler,
    postExecutionThread: Scheduler
) : CompletableUseCase2(threadExecutor, postExecutionThread) {

    private var soundType: NotificationSoundType? = null
    override fun buildUseCaseCompletable(): Completable {
        val soundType = requireNotNull(this.soundType).also {
            this.soundType = null
        }

        return repository.setNotificationSound(soundType)
    }

    fun setSoundType(notificationSoundType: NotificationSoundType) {
        soundType = notificationSoundType
    }
}
