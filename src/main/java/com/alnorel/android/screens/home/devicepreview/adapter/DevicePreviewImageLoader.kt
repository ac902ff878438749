/*
 * Loads a preview background URL into an ImageView with Glide, using a cross-fade and an optional
 * blur. A failed load falls back in one of two ways. By default, Glide's error drawable shows the
 * plain placeholder. With blurErrorImage set, a listener starts a second load of the placeholder,
 * blurred.
 */
package com.alnorel.android.screens.home.devicepreview.adapter

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import jp.wasabeef.glide.transformations.BlurTransformation
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.alnorel.android.R

class DevicePreviewImageLoader {
    fun loadBackground(
        backgroundImageUrl: String?,
        imageView: ImageView,
        blurMainImage: Boolean = false,
        blurErrorImage: Boolean = false
    ) {
        // On failure shows the blurred placeholder instead of the image
        val requestListener = object : RequestListener<Drawable> {

            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable>,
                isFirstResource: Boolean
            ): Boolean {
                val drawableResId = R.drawable.preview_placeholder
                // Posting starts the replacement load after the failing request's callback
                // returns, not inside it.
                imageView.post {
                    Glide.with(imageView.context)
                        .load(drawableResId)
                        .apply((RequestOptions.bitmapTransform(BlurTransformation(7, 7))))
                        .into(imageView)
                }
                // Returning true marks the failure as handled, so Glide sets no error drawable and
                // the blurred load is what appears.
                return true
            }

            override fun onResourceReady(
                resource: Drawable,
                model: Any,
                target: Target<Drawable>?,
                dataSource: DataSource,
                isFirstResource: Boolean
            ): Boolean = false
        }
        val image = Glide.with(imageView.context).load(backgroundImageUrl)

        // The listener and error() are alternatives, so the blurred failure path never also gets
        // the unblurred placeholder.
        if (blurErrorImage) image.listener(requestListener) else image.error(R.drawable.preview_placeholder)
        if (blurMainImage) image.apply((RequestOptions.bitmapTransform(BlurTransformation(7, 7))))
        image
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(imageView)
    }
}
