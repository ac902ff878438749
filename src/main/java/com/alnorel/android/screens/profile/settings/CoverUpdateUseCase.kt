/*
 * Uploads a new profile cover through the cover repository and emits the resulting server image.
 * setCoverUri must be called first. The Uri is kept after a build, so repeated runs upload the
 * same image. Building without it throws IllegalArgumentException.
 */
package com.alnorel.android.screens.profile.settings

import android.net.Uri
import com.alnorel.android.core.network.entity.user.ServerImage
import com.alnorel.android.repositories.ICoverUpdateRepository
import com.alnorel.android.screens.rx.SingleUseCase2
import io.reactivex.Scheduler
import io.reactivex.Single

class CoverUpdateUseCase(
    private val coverUpdateRepository: ICoverUpdateRepository,
    threadExecutor: Scheduler,
    postExecutionThread: Scheduler
): SingleUseCase2<ServerImage>(threadExecutor, postExecutionThread) {

    private var coverUri: Uri? = null

    override fun buildUseCaseSingle2(): Single<ServerImage> {
        return coverUpdateRepository.updateCover(requireNotNull(coverUri))
    }

    fun setCoverUri(updatedCover: Uri) {
        coverUri = updatedCover
    }
}
