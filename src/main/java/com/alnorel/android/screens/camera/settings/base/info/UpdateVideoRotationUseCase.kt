/*
 * Sends a cube's video rotation to the repository as a Completable. setVideoRotation must run
 * first. Its values stay stored, so repeated builds resend the same rotation.
 */
package com.alnorel.android.screens.camera.settings.base.info

import androidx.annotation.IntRange
import io.reactivex.Scheduler
import io.reactivex.Completable
import com.alnorel.android.core.repository.CubeRepository
import com.alnorel.android.screens.rx.CompletableUseCase2

class UpdateVideoRotationUseCase(
        private val mCubeRepository: CubeRepository,
        threadExecutor: Scheduler,
        postExecutionThread: Scheduler
): CompletableUseCase2(
        threadExecutor,
        postExecutionThread
) {

    /**
     * Both fields stay null until setVideoRotation runs, and the build check relies on that.
     */
    private var cubeId: Long? = null
    private var videoRotation: Int? = null

    override fun buildUseCaseCompletable(): Completable {
        if (cubeId == null || videoRotation == null) {
            throw IllegalArgumentException("Cube id should be set before execution using setData()")
        }

        return mCubeRepository.setCubeRotation(
                cubeId!!,
                videoRotation!!
        )
    }

    fun setVideoRotation(@IntRange(from = 1) cubeId: Long
                         , @IntRange(from = -360, to = 360) videoRotation: Int) {
        // Neither value is checked here: the @IntRange bounds are lint hints, and the build step
        // checks only for null.
        this.cubeId = cubeId
        this.videoRotation = videoRotation
    }
}
