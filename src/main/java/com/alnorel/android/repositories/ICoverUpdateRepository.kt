/*
 * Declares the cover upload that CoverUpdateRepository implements, emitting one ServerImage.
 */
package com.alnorel.android.repositories

import android.net.Uri
import io.reactivex.Single
import com.alnorel.android.core.network.entity.user.ServerImage

interface ICoverUpdateRepository {
    fun updateCover(updatedCover: Uri): Single<ServerImage>
}
