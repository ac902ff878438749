/*
 * Card view for a caption-style banner that draws everything from its Model. The init block
 * inflates the layout into the card and sets the corner radius and elevation. Each assignment to
 * model reruns bindViews, which sets the background, loads the image, fills the caption, title and
 * description texts, and styles the button. A button click passes the model's bannerId to whatever
 * onButtonClickListener is set at the time of the click.
 */
package com.alnorel.android.screens.announcement.ads.ui.banner.medium

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.google.android.material.card.MaterialCardView
import com.alnorel.android.R
import com.alnorel.android.helpers.setBackgroundTint
import com.alnorel.android.helpers.setRippleColor

class CaptionBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MaterialCardView(context, attrs, defStyleAttr) {

    interface OnButtonClickListener {
        fun onButtonClick(bannerId: String)
    }

    var onButtonClickListener: OnButtonClickListener? = null
    /**
     * Each assignment rebinds all child views. Assigning null leaves the screen unchanged, because
     * bindViews does nothing when the model is null.
     */
    var model: Model? = null
        set(value) {
            field = value
            bindViews()
        }

    data class Model(
        val bannerId: String,
        @ColorInt val backgroundColor: Int,
        val captionText: String,
        @ColorInt val captionTextColor: Int,
        val titleText: String,
        @ColorInt val titleColor: Int,
        val captionImage: CaptionImage,
        val buttonText: String,
        @ColorInt val buttonTextColor: Int,
        @ColorInt val buttonBackgroundColor: Int,
        val descriptionText: String,
        @ColorInt val descriptionTextColor: Int,
    )

    /**
     * The image is either a local drawable resource set directly or a URL fetched with Glide.
     */
    sealed class CaptionImage {
        data class DrawableResource(@DrawableRes val imgRes: Int) : CaptionImage()
        data class ImageUrl(val url: String) : CaptionImage()
    }

    init {
        // bindViews looks up its child views by id in this layout, so the layout must contain
        // bannerImage, captionText, titleText, descriptionText and actionButton.
        inflate(context, R.layout.view_banner_medium_caption, this)
        radius = resources.getDimension(R.dimen.radius_24)
        cardElevation = resources.getDimension(R.dimen.elevation_8)
    }

    private fun loadCaptionImage(captionImage: CaptionImage) {
        when (captionImage) {
            is CaptionImage.DrawableResource -> findViewById<ImageView>(R.id.bannerImage)
                .setImageResource(captionImage.imgRes)
            is CaptionImage.ImageUrl -> findViewById<ImageView>(R.id.bannerImage)
                .also { Glide.with(it.context).load(captionImage.url).into(it) }
        }
    }

    private fun bindViews() = model?.run {
        setCardBackgroundColor(backgroundColor)

        loadCaptionImage(captionImage)

        findViewById<TextView>(R.id.captionText).also {
            it.text = captionText
            it.setTextColor(captionTextColor)
        }

        findViewById<TextView>(R.id.titleText).also {
            it.text = titleText
            it.setTextColor(titleColor)
        }

        findViewById<TextView>(R.id.descriptionText).also {
            it.text = descriptionText
            it.setTextColor(descriptionTextColor)
        }

        findViewById<Button>(R.id.actionButton).apply {
            text = buttonText
            setTextColor(buttonTextColor)
            setBackgroundTint(tintColor = buttonBackgroundColor)
            setRippleColor()

            // The listener is read on every click, so replacing onButtonClickListener takes effect
            // without rebinding. this@run is the model that was current when the view was bound.
            setOnClickListener { onButtonClicked(baseContext=this@CaptionBannerView, model=this@run, clickedView = it) }
        }
    }

    private fun onButtonClicked(baseContext: CaptionBannerView, model: Model, clickedView: View) {
        baseContext.onButtonClickListener?.onButtonClick(model.bannerId)
    }
}
