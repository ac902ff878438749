/*
 * Loads bitmaps with Glide, from either a URL or a drawable resource, through blocking entry
 * points. Each public function runs a suspend loader inside runBlocking; the loader moves the work
 * onto ServiceDefaults.ioContext and waits on the Glide request. Any failure is logged and
 * returned as null instead of being thrown.
 */
package com.alnorel.android.helpers

import android.content.Context
import android.graphics.Bitmap

import androidx.annotation.DrawableRes

import com.bumptech.glide.Glide
import kotlinx.coroutines.runBlocking
import com.symetec.GlideOptions
import com.symetec.PlottLogger
import com.symetec.ServiceDefaults
import kotlinx.coroutines.withContext

object GlideImageHelper {

    @JvmStatic
    fun loadImageFromRemoteBlocking(
        context: Context,
        imageUrl: String?,
    ): Bitmap? = runBlocking {
        loadImageFromRemote(context, imageUrl)
    }

    /**
     * A null URL returns null at once, with no request and no log entry.
     */
    private suspend fun loadImageFromRemote(
        context: Context,
        imageUrl: String?,
    ): Bitmap? = imageUrl?.let {
        withContext(ServiceDefaults.ioContext) {
            try {
                // submit().get() waits for the decoded bitmap, and Glide's timeout is set to 15000
                // ms. A timeout is caught below like any other error.
                Glide.with(context)
                    .asBitmap()
                    .load(imageUrl)
                    .timeout(15000)
                    .apply(GlideOptions.defaultRequestOptions)
                    .submit()
                    .get()
            } catch (t: Throwable) {
                PlottLogger.error("NotificationUseCase", t) {
                    "Failed to load image from a remote"
                }

                null
            }
        }
    }

    fun loadImageFromResourcesBlocking(
        context: Context,
        @DrawableRes drawableRes: Int,
    ): Bitmap? = runBlocking {
        loadImageFromResources(context, drawableRes)
    }

    private suspend fun loadImageFromResources(
        context: Context,
        @DrawableRes drawableRes: Int,
    ): Bitmap? {
        // Follows the same path as the remote loader but takes a resource id, so it has no null
        // check.
        return withContext(ServiceDefaults.ioContext) {
            try {
                Glide.with(context)
                    .asBitmap()
                    .load(drawableRes)
                    .timeout(15000)
                    .apply(GlideOptions.defaultRequestOptions)
                    .submit()
                    .get()
            } catch (t: Throwable) {
                PlottLogger.error("NotificationUseCase", t) {
                    "Failed to load image from resources"
                }
                null
            }
        }
    }
}
