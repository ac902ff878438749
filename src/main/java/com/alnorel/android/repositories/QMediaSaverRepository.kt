/*
 * Declares saving a media URI or bitmap into shared storage on Android Q and newer, with Source
 * selecting screenshot or video handling.
 */
package com.alnorel.android.repositories

import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import androidx.annotation.RequiresApi

@RequiresApi(Build.VERSION_CODES.Q)
interface QMediaSaverRepository {

    fun saveFromUri(uri: Uri, source: Source): Uri?
    fun saveBitmap(image: Bitmap, source: Source): Uri?

    enum class Source {
        CUBE_SCREENSHOT,
        CUBE_VIDEO,
    }
}
