/*
 * Holds image pipeline settings as read-only values, each with a default, so callers override only
 * the ones they need.
 */
package com.symetec

class ImagePipelineOptions(
    val addLastModifiedToFileCacheKey: Boolean = true,
    val networkObserverEnabled: Boolean = true,
    val respectCacheHeaders: Boolean = true,
    val bitmapFactoryMaxParallelism: Int = 4,
    val bitmapFactoryExifOrientationPolicy: ExifOrientationMode =
        ExifOrientationMode.RESPECT_PERFORMANCE
)
