package com.symetec

import android.content.Context

object ImageCacheHolder {

    private var cache: ImageCache? = null

    /**
     * Synchronized so concurrent first calls build a single cache; later calls reuse it whatever
     * context they pass.
     */
    @Synchronized
    fun obtain(context: Context): ImageCache = cache ?: run {

        val directory = cacheDirectory(context).resolve("image_cache")

        val imageCache = ImageCache.Builder()
            .directory(directory)
            .build()
        cache = imageCache

        imageCache
    }

}
