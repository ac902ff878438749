/*
 * Reads the animated-previews setting once by taking the first value from the care repository's
 * availability stream. An empty stream ends in a NoSuchElementException error.
 */
package com.alnorel.android.screens.profile.settings

import com.alnorel.android.repositories.CareRepository
import com.alnorel.android.screens.rx.SingleUseCase2
import io.reactivex.Scheduler
import io.reactivex.Single

class GetAnimatedPreviewsSettingUseCase(
    private val careRepository: CareRepository,
    threadExecutor: Scheduler,
    postExecutionThread: Scheduler
): SingleUseCase2<Boolean>(threadExecutor, postExecutionThread) {

    override fun buildUseCaseSingle2(): Single<Boolean> {
        return careRepository.observeCareAvailable().firstOrError()
    }
}
