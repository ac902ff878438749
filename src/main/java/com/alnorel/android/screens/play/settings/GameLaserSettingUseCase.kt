/*
 * Turns a requested laser on/off value into a one-shot Single. Callers store the value with
 * setPendingLaserActive, and building the Single consumes it. When the Single runs, it enables or
 * disables the play controller's handler and emits the same value.
 */
package com.alnorel.android.screens.play.settings

import io.reactivex.Scheduler
import io.reactivex.Single
import com.alnorel.android.play.controllers.PlayController
import com.alnorel.android.screens.rx.SingleUseCase2

internal class GameLaserSettingUseCase(
    private val mPlayController: PlayController,
    threadExecutor: Scheduler,
    postExecutionThread: Scheduler
) : SingleUseCase2<Boolean>(
    threadExecutor,
    postExecutionThread
) {

    private var pendingLaserActive: Boolean? = null

    fun setPendingLaserActive(isLaserActive: Boolean) {
        this.pendingLaserActive = isLaserActive
    }

    override fun buildUseCaseSingle2(): Single<Boolean> {
        // Throws IllegalArgumentException if nothing was set since the last build. Clearing the
        // value afterwards means each build needs its own set call.
        val laserActive = requireNotNull(this.pendingLaserActive)
        this.pendingLaserActive = null
        return Single.fromCallable { applyLaserSetting(laserActive) }
    }

    private fun applyLaserSetting(isLaserActive: Boolean): Boolean {
        mPlayController.setHandlerEnabled(isLaserActive)
        return isLaserActive
    }
}
