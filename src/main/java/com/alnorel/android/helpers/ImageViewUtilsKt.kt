/*
 * Extension functions that load images into an ImageView through Glide. loadDrawable and loadUrl
 * hide the view (GONE) when given null, and otherwise make it visible and load. showDrawable and
 * showUrl pass the value to Glide unchanged and leave visibility alone. loadBlurredBackground
 * makes one request for a URL and can blur the loaded image. On failure it either shows a fixed
 * error image directly or, through a listener, loads that same image blurred.
 */
@file:JvmName("ImageViewUtilsKt")

package com.alnorel.android.helpers

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import jp.wasabeef.glide.transformations.BlurTransformation
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

/**
 * Visibility is set before loading, so a view hidden for an earlier null becomes visible again
 * once a resource is given.
 */
fun ImageView.loadDrawable(@DrawableRes drawableRes: Int?) =
        if (drawableRes != null) {
            visibility = View.VISIBLE
            Glide.with(context)
                    .load(drawableRes)
                    .into(this)
        } else {
            visibility = View.GONE
        }

fun ImageView.loadUrl(imageUrl: String?) =
        if (imageUrl != null) {
            visibility = View.VISIBLE
            Glide.with(context)
                    .load(imageUrl)
                    .into(this)
        } else {
            visibility = View.GONE
        }

fun ImageView.showDrawable(@DrawableRes drawableRes: Int?) {
    Glide.with(context)
            .load(drawableRes)
            .into(this)
}

fun ImageView.showUrl(imageUrl: String?) {
    Glide.with(context)
            .load(imageUrl)
            .into(this)
}

fun ImageView.loadBlurredBackground(
        backgroundImageUrl: String?,
        blurMainImage: Boolean = false,
        blurErrorImage: Boolean = false) {

    val requestListener = object : RequestListener<Drawable> {
        private fun applyBlur(view: ImageView) {
            val request = Glide.with(view.context)
                    .load(2131230868)
            val blurredRequest = request.apply(RequestOptions.bitmapTransform(BlurTransformation(7, 7)))
            blurredRequest.into(view)
        }

        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>,
                             isFirstResource: Boolean): Boolean {
            // post moves the new load out of the failure callback onto the view's message queue.
            // Returning true tells Glide the failure is handled, so the target's own failure
            // handling does not run.
            post { applyBlur(this@loadBlurredBackground) }
            return true
        }

        // Returning false lets Glide deliver the drawable to the view as usual.
        override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?,
                             dataSource: DataSource, isFirstResource: Boolean) = false
    }
    val request = Glide.with(context)
            .load(backgroundImageUrl)
    if (blurErrorImage) {
        request.listener(requestListener)
    } else {
        request.error(2131230868)
    }
    if (blurMainImage) {
        request.apply(RequestOptions.bitmapTransform(BlurTransformation(7, 7)))
    }

    request.transition(DrawableTransitionOptions.withCrossFade())
            .into(this)
}
