/*
 * Uploads a new user avatar picked by content Uri and emits the server's image record.
 * setAvatarUri must be called before each build. The build consumes that Uri, turns it into a
 * multipart part with 640 by 640 arguments, uploads the part through the private API, and unwraps
 * the response wrapper to its data.
 */
package com.alnorel.android.screens.profile.settings

import android.content.Context
import android.net.Uri
import com.alnorel.android.core.network.PrivateApi
import com.alnorel.android.core.network.entity.ResponseWrapper
import com.alnorel.android.core.network.entity.user.ServerImage
import com.alnorel.android.helpers.OkHttpPartBuildHelper
import com.alnorel.android.helpers.UploadPhotoType
import com.alnorel.android.screens.rx.SingleUseCase2
import io.reactivex.Scheduler
import io.reactivex.Single
import okhttp3.MultipartBody

class AvatarUpdateUseCase(
    private val privateApi: PrivateApi,
    private val context: Context,
    threadExecutor: Scheduler,
    postExecutionThread: Scheduler
): SingleUseCase2<ServerImage>(threadExecutor, postExecutionThread) {

    private var pendingAvatarUri: Uri? = null

    override fun buildUseCaseSingle2(): Single<ServerImage> {
        // The Uri is cleared as soon as it is read, so each set call serves one build only.
        // Building again without a new setAvatarUri throws IllegalArgumentException.
        val pendingAvatarUri = requireNotNull(pendingAvatarUri).also { this.pendingAvatarUri = null }
        // fromCallable defers building the part until subscription, so failures while reading the
        // Uri arrive as onError rather than being thrown here.
        return Single.fromCallable(
            OkHttpPartBuildHelper.createPartCallable(
                context,
                UploadPhotoType.AVATAR,
                pendingAvatarUri,
                640,
                640
            )
        )
            .flatMap(::uploadAvatar)
            .map(::extractServerImage)
    }

    fun setAvatarUri(uri: Uri?) {
        pendingAvatarUri = uri
    }

    private fun uploadAvatar(part: MultipartBody.Part) = privateApi.uploadUserAvatar(part)

    private fun extractServerImage(wrapper: ResponseWrapper<ServerImage>) = wrapper.data
}
