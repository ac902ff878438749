package com.alnorel.android.screens.home.devicepreview.adapter

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.symetec.BlurImageTransformation
import com.symetec.ImageDataSource
import com.symetec.ImageLoadException
import com.symetec.ImageRequestListener
import com.symetec.ImageRequestOptions
import com.symetec.ImageTarget
import com.symetec.ImageTransitions
import com.alnorel.android.R

/**
 * Loads a device preview background, with optional blur, and falls back to the preview
 * placeholder.
 */
class DevicePreviewImageLoader {
    fun loadBackground(
        backgroundImageUrl: String?,
        imageView: ImageView,
        blurMainImage: Boolean = false,
        blurErrorImage: Boolean = false
    ) {
        // On failure shows the blurred placeholder instead of the image
        val requestListener = object : ImageRequestListener<Drawable> {

            override fun onLoadFailed(
                e: ImageLoadException?,
                model: Any?,
                target: ImageTarget<Drawable>,
                isFirstResource: Boolean
            ): Boolean {
                val drawableResId = R.drawable.preview_placeholder
                // Posting defers the placeholder load until this failure callback has returned.
                imageView.post {
                    Glide.with(imageView.context)
                        .load(drawableResId)
                        .a((ImageRequestOptions.withTransformation(BlurImageTransformation(7, 7))))
                        .into(imageView)
                }
                // Returning true marks the failure as handled by this listener.
                return true
            }

            // Returning false leaves showing the loaded image to the normal target.
            override fun onResourceReady(
                resource: Drawable,
                model: Any,
                target: ImageTarget<Drawable>?,
                dataSource: ImageDataSource,
                isFirstResource: Boolean
            ): Boolean = false
        }
        val image = Glide.with(imageView.context).load(backgroundImageUrl)

        // Exactly one of the two is attached: either the blurred-failure listener or the plain
        // placeholder.
        if (blurErrorImage) image.K0(requestListener) else image.m(R.drawable.preview_placeholder)
        if (blurMainImage) image.a((ImageRequestOptions.withTransformation(BlurImageTransformation(7, 7))))
        image
            .X0(ImageTransitions.defaultTransition())
            .into(imageView)
    }
}
