/*
 * Lazily builds a single disk cache in image_cache under the app cache directory; the first
 * caller's context decides the directory and later contexts are ignored.
 */
package com.symetec

import android.content.Context
import coil.disk.DiskCache
import coil.util.safeCacheDir

object ImageCacheHolder {

    private var cache: DiskCache? = null

    @Synchronized
    fun obtain(context: Context): DiskCache = cache ?: run {

        val directory = context.safeCacheDir.resolve("image_cache")

        val imageCache = DiskCache.Builder()
            .directory(directory)
            .build()
        cache = imageCache

        imageCache
    }

}
