package com.alnorel.android.screens.camera.settings.base.info

import android.content.Context
import android.net.Uri
import androidx.annotation.IntRange
import com.symetec.fz8
import com.symetec.wq9
import com.alnorel.android.core.network.entity.user.ServerImage
import com.alnorel.android.core.repository.CubeRepository
import com.alnorel.android.helpers.OkHttpPartBuildHelper
import com.alnorel.android.helpers.UploadPhotoType
import com.alnorel.android.screens.rx.SingleUseCase2

class UpdateCameraPhotoUseCase(
        private val context: Context,
        private val cubeRepository: CubeRepository,
        threadExecutor: fz8,
        postExecutionThread: fz8
): SingleUseCase2<ServerImage>(threadExecutor, postExecutionThread) {

    /**
     * The defaults of 0 and null both fail checkCoverArguments, so setCoverPhoto must run before
     * building.
     */
    private var cubeId: Long = 0
    private var cameraCoverUri: Uri? = null

    override fun buildUseCaseSingle2(): wq9<ServerImage> {
        // Checked again here because the fields still hold their defaults if no setter ran. They
        // are not cleared afterwards, so a repeat build sends the same cube and image.
        checkCoverArguments(cubeId, cameraCoverUri)

        // The same value is passed for both size arguments.
        val dimensions = 1024

        return wq9.u(OkHttpPartBuildHelper.createPartCallable(
                context,
                UploadPhotoType.COVER,
                requireNotNull(cameraCoverUri),
                dimensions,
                dimensions
        ))
        .q {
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
