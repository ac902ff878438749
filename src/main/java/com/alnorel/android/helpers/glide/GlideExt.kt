/*
 * Reusable option sets for any Glide RequestBuilder; each returns the builder, so they chain with
 * other Glide calls.
 */
package com.alnorel.android.helpers.glide

import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.alnorel.android.R

/**
 * One drawable covers loading, failure and a null model.
 */
fun <T> RequestBuilder<T>.applyPlaceholder(): RequestBuilder<T> {
    return error(R.drawable.pc_dark_placeholder)
        .fallback(R.drawable.pc_dark_placeholder)
        .placeholder(R.drawable.pc_dark_placeholder)
}

fun <T> RequestBuilder<T>.applyDiskCacheStrategy(): RequestBuilder<T> {
    // Glide reads the timeout in milliseconds, so 15000 means 15 seconds.
    return timeout(15000).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
}

fun <T> RequestBuilder<T>.applyThumbnailPlaceholder(): RequestBuilder<T> {
    // The multiplier decodes at a third of the target size before the circle crop; avatar_0 is
    // shown while loading, on failure and for a null URL.
    return apply(
        RequestOptions.sizeMultiplierOf(0.33333334f)
    ).apply(RequestOptions.circleCropTransform())
        .error(R.drawable.avatar_0)
        .fallback(R.drawable.avatar_0)
        .placeholder(R.drawable.avatar_0)
}
