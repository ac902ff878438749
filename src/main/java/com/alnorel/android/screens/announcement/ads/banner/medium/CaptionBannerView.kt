/*
 * A rounded, elevated card that inflates the caption banner layout and renders a Model into it.
 * Assigning model pushes each field into the child views: the card background, an image from a
 * resource or a Glide-loaded URL, the caption, title and description, and a tinted button. Button
 * clicks go to onButtonClickListener with the model's bannerId. The layout must be inflated before
 * a model is set, and the init block does this during construction.
 */
package com.alnorel.android.screens.announcement.ads.banner.medium

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.google.android.material.card.MaterialCardView
import com.alnorel.android.R
import com.alnorel.android.helpers.refreshState

internal class CaptionBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = DEFAULT_VALUE
) : MaterialCardView(context, attrs, defStyleAttr) {

    var onButtonClickListener: OnButtonClickListener? = null

    /**
     * Setting null stores null but leaves the child views showing the previous content, because
     * nothing is cleared.
     */
    var model: Model? = null
        set(value) {
            field = value

            value?.let {
                setCardBackgroundColor(it.backgroundColor)

                val imageView = findViewById<ImageView>(R.id.caption_banner_view_image)

                when (val captionImage = it.captionImage) {
                    is CaptionImage.DrawableResource ->
                        imageView.setImageResource(captionImage.imgRes)
                    is CaptionImage.ImageUrl ->
                        Glide.with(imageView.context)
                            .load(captionImage.url)
                            .into(imageView)
                }

                val captionTextView = findViewById<TextView>(R.id.caption_banner_view_caption_text)
                captionTextView.text = it.captionText
                captionTextView.setTextColor(it.captionTextColor)

                val titleTextView = findViewById<TextView>(R.id.caption_banner_view_title)
                titleTextView.text = it.titleText
                titleTextView.setTextColor(it.titleColor)

                val descriptionTextView = findViewById<TextView>(
                    R.id.caption_banner_view_description
                )
                descriptionTextView.text = it.descriptionText
                descriptionTextView.setTextColor(it.descriptionTextColor)

                val buttonView = findViewById<Button>(R.id.caption_banner_view_button)
                buttonView.text = it.buttonText
                buttonView.setTextColor(it.buttonTextColor)

                // mutate gives this button its own drawable state, so the tint does not spread to
                // other views that share the same background resource.
                val backgroundDrawable = buttonView.background.mutate()
                backgroundDrawable.setTint(it.buttonBackgroundColor)
                buttonView.background = backgroundDrawable
                buttonView.refreshState()

                // The listener is looked up at click time, so a later replacement of
                // onButtonClickListener takes effect. The bannerId, however, comes from the model
                // bound in this assignment.
                buttonView.setOnClickListener { _ ->
                    onButtonClickListener?.onButtonClick(it.bannerId)
                }
            }
        }

    init {
        inflate(context, R.layout.view_caption_banner, this)

        // Corner radius and elevation come from dimension resources, already converted to pixels.
        this.radius = resources.getDimension(R.dimen.advertisement_banner_radius_small)
        this.cardElevation = resources.getDimension(R.dimen.advertisement_banner_elevation)
    }

    interface OnButtonClickListener {
        fun onButtonClick(bannerId: String)
    }

    /**
     * Image source for the caption slot: either a remote URL or a local drawable resource id.
     */
    sealed class CaptionImage {
        data class ImageUrl(val url: String) : CaptionImage()
        data class DrawableResource(@DrawableRes val imgRes: Int) :
            CaptionImage()
    }

    companion object {
        private const val DEFAULT_VALUE = 0
    }

    /**
     * Fully resolved display values with no nulls, where the color fields hold ARGB ints rather
     * than resource ids.
     */
    data class Model(
        val bannerId: String,
        @ColorInt
        val backgroundColor: Int,
        val captionText: String,
        @ColorInt
        val captionTextColor: Int,
        val titleText: String,
        @ColorInt
        val titleColor: Int,
        val captionImage: CaptionImage,
        val buttonText: String,
        @ColorInt
        val buttonTextColor: Int,
        @ColorInt
        val buttonBackgroundColor: Int,
        val descriptionText: String,
        @ColorInt
        val descriptionTextColor: Int
    )
}
