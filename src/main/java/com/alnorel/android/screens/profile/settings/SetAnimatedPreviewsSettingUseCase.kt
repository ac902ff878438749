/*
 * Saves the animated-previews on/off choice through the care repository and emits its result.
 * setEnabled must precede each build: the value is cleared once read, so a second build without a
 * new call throws IllegalArgumentException.
 */
package com.alnorel.android.screens.profile.settings

import com.alnorel.android.repositories.CareRepository
import com.alnorel.android.screens.rx.SingleUseCase2
import io.reactivex.Scheduler
import io.reactivex.Single

class SetAnimatedPreviewsSettingUseCase(
    private val careRepository: CareRepository,
    threadExecutor: Scheduler,
    postExecutionThread: Scheduler
): SingleUseCase2<Boolean>(threadExecutor, postExecutionThread) {

    private var enabled: Boolean? = null

    override fun buildUseCaseSingle2(): Single<Boolean> {
        val isCareAnimatedPreviewsEnabled = enabled ?: throw IllegalArgumentException(
            "isCareAnimatedPreviewsEnabled can't be null"
        )
        enabled = null

        return careRepository.setAnimatedPreviewsEnabled(isCareAnimatedPreviewsEnabled)
    }

    fun setEnabled(isEnabled: Boolean) {
        enabled = isEnabled
    }

}
