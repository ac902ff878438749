package com.alnorel.android.helpers.glide

import com.bumptech.glide.RequestBuilder
import com.symetec.DiskCachePolicy
import com.symetec.ImageRequestOptions
import com.alnorel.android.R

fun <T> RequestBuilder<T>.applyPlaceholder(): RequestBuilder<T> {
    // One dark drawable is used for every placeholder slot.
    return m(R.drawable.pc_dark_placeholder)
        .o(R.drawable.pc_dark_placeholder)
        .placeholder(R.drawable.pc_dark_placeholder)
}

fun <T> RequestBuilder<T>.applyDiskCacheStrategy(): RequestBuilder<T> {
    return q0(15000).diskCacheStrategy(DiskCachePolicy.STANDARD)
}

fun <T> RequestBuilder<T>.applyThumbnailPlaceholder(): RequestBuilder<T> {
    // 0.33333334f is the float nearest one third. The avatar transform applies before the
    // placeholders.
    return apply(
        ImageRequestOptions.withSizeMultiplier(0.33333334f)
    ).apply(ImageRequestOptions.avatarTransform())
        .m(R.drawable.avatar_0)
        .o(R.drawable.avatar_0)
        .placeholder(R.drawable.avatar_0)
}
