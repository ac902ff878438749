package com.alnorel.android.repositories

import android.net.Uri
import com.symetec.SmartFiltersFlow
import com.alnorel.android.core.network.entity.user.ServerImage

interface ICoverUpdateRepository {
    /**
     * Uploads the image at the Uri as the user cover and emits the resulting ServerImage.
     */
    fun updateCover(updatedCover: Uri): SmartFiltersFlow<ServerImage>
}
