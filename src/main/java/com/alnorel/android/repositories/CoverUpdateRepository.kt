/*
 * Uploads a new user cover image: on subscription it builds an upload part from the Uri with the
 * 1024 by 1024 expected size, sends it through PrivateApi, and emits the returned ServerImage.
 */
package com.alnorel.android.repositories

import android.content.Context
import android.net.Uri
import io.reactivex.Single
import com.alnorel.android.core.network.PrivateApi
import com.alnorel.android.core.network.entity.user.ServerImage
import com.alnorel.android.helpers.OkHttpPartBuildHelper
import com.alnorel.android.helpers.UploadPhotoType

private const val EXPECTED_USER_COVER_IMAGE_WIDTH = 1024
private const val EXPECTED_USER_COVER_IMAGE_HEIGHT = 1024

class CoverUpdateRepository(
    private val api: PrivateApi,
    private val context: Context
) : ICoverUpdateRepository {

    override fun updateCover(updatedCover: Uri): Single<ServerImage> {
        return Single.fromCallable(
            OkHttpPartBuildHelper.createPartCallable(
                context,
                UploadPhotoType.COVER,
                updatedCover,
                EXPECTED_USER_COVER_IMAGE_WIDTH,
                EXPECTED_USER_COVER_IMAGE_HEIGHT
            )
        ).flatMap {
            api.uploadUserCover(it)
        }.map {
            // A null or non-ServerImage data field throws here, which fails the Single instead of
            // emitting.
            it.data as ServerImage
        }
    }
}
