/*
 * Builds Glide request builders for general images and avatars. Each starts from a context-scoped
 * Glide request set to drawable or bitmap output, then gets the URL and a placeholder option set
 * from GlideExt.
 */
@file:JvmName("AlnorelGlide")

package com.alnorel.android.helpers.glide

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder

/**
 * Bitmap output gives the caller decoded bitmaps instead of drawables.
 */
private fun getBitmapRequestBuilder(context: Context): RequestBuilder<Bitmap> = Glide
    .with(context)
    .asBitmap()

/**
 * Java sees this as AlnorelGlide.loadDrawable. It returns an unstarted builder that the caller
 * must still load into a target.
 */
@Deprecated("GlideExtension alternative, remove on java -> kotlin refactor")
fun loadDrawable(context: Context, imageUrl: String?): RequestBuilder<Drawable> {
    // A null imageUrl makes Glide show the fallback drawable instead of loading.
    return getDrawableRequestBuilder(context)
        .load(imageUrl)
        .applyPlaceholder()
}

private fun getDrawableRequestBuilder(context: Context): RequestBuilder<Drawable> = Glide
    .with(context)
    .asDrawable()

/**
 * Avatar loads use the circular, reduced-size thumbnail options instead of the plain placeholder.
 */
@Deprecated("GlideExtension alternative, remove on java -> kotlin refactor")
fun loadAvatarDrawable(context: Context, avatarUrl: String?): RequestBuilder<Drawable> {
    return getDrawableRequestBuilder(context)
        .load(avatarUrl)
        .applyThumbnailPlaceholder()
}

/**
 * Same as loadAvatarDrawable but decodes to Bitmap, for targets that need raw pixels.
 */
@Deprecated("GlideExtension alternative, remove on java -> kotlin refactor")
fun loadAvatarBitmap(context: Context, avatarUrl: String?): RequestBuilder<Bitmap> {
    return getBitmapRequestBuilder(context)
        .load(avatarUrl)
        .applyThumbnailPlaceholder()
}
