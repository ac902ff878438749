/*
 * Uploads a cover image for a cube. setCoverPhoto stores the id and Uri. Building turns the Uri
 * into an upload part through OkHttpPartBuildHelper and sends it with uploadCubeImage. Stored
 * values are not cleared, so later builds reuse the same cube and image.
 */
package com.alnorel.android.screens.camera.settings.base.info

import android.content.Context
import android.net.Uri
import androidx.annotation.IntRange
import io.reactivex.Scheduler
import io.reactivex.Single
import com.alnorel.android.core.network.entity.user.ServerImage
import com.alnorel.android.core.repository.CubeRepository
import com.alnorel.android.helpers.OkHttpPartBuildHelper
import com.alnorel.android.helpers.UploadPhotoType
import com.alnorel.android.screens.rx.SingleUseCase2

class UpdateCameraPhotoUseCase(
        private val context: Context,
        private val cubeRepository: CubeRepository,
        threadExecutor: Scheduler,
        postExecutionThread: Scheduler
): SingleUseCase2<ServerImage>(threadExecutor, postExecutionThread) {

    /**
     * These defaults of 0 and null fail checkCoverArguments, so building before setCoverPhoto
     * throws.
     */
    private var cubeId: Long = 0
    private var cameraCoverUri: Uri? = null

    override fun buildUseCaseSingle2(): Single<ServerImage> {
        checkCoverArguments(cubeId, cameraCoverUri)

        val dimensions = 1024

        // fromCallable defers creating the part until subscription and routes any exception it
        // throws into the Single's error. The same value is passed for both size arguments.
        return Single.fromCallable(OkHttpPartBuildHelper.createPartCallable(
                context,
                UploadPhotoType.COVER,
                requireNotNull(cameraCoverUri),
                dimensions,
                dimensions
        ))
        .flatMap {
            cubeRepository.uploadCubeImage(
                    cubeId,
                    it
            )
        }
    }

    fun setCoverPhoto(@IntRange(from = 1) cubeId: Long, cameraCoverUri: Uri) {
        checkCoverArguments(cubeId, cameraCoverUri)

        this.cubeId = cubeId
        this.cameraCoverUri = cameraCoverUri
    }

    private fun checkCoverArguments(@IntRange(from = 1) cubeId: Long, cameraCoverUri: Uri?) {
        if (cubeId < 1) throw IllegalArgumentException("cubeId can't be less 1: $cubeId")
        if (cameraCoverUri == null) throw IllegalArgumentException("cameraCoverUri shouldn't be null")
    }
}
