/*
 * Shows a rounded, elevated card banner whose colors, texts and image all come from one Model. The
 * layout is inflated into the card once at construction. After that, each assignment to model
 * pushes its values into the child views, which are looked up by id on every access rather than
 * cached. Clicks on the button go to onButtonClickListener together with the banner id of the
 * model set most recently.
 */
package com.alnorel.android.screens.announcement.ads.banner.medium

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import com.bumptech.glide.Glide
import com.google.android.material.card.MaterialCardView
import com.alnorel.android.R
import com.alnorel.android.helpers.applyButtonStyle

class WithImageBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MaterialCardView(context, attrs, defStyleAttr) {

    interface OnButtonClickListener {
        fun onButtonClick(bannerId: String)
    }

    init {
        // Inflating with this as root attaches the layout's views directly under the card, and the
        // child-view getters below depend on this having run first.
        View.inflate(context, R.layout.include_advertisement_banner, this)
        radius = resources.getDimension(R.dimen.default_medium_card_corner_radius)
        cardElevation = resources.getDimension(R.dimen.default_card_elevation)
    }

    /**
     * This is read when the click happens, not when the model is assigned, so a listener set after
     * the model still receives clicks.
     */
    var onButtonClickListener: OnButtonClickListener? = null

    var model: Model? = null
        set(value) {
            // Assigning null only clears the stored model, and the views keep showing the previous
            // banner because the block below is skipped.
            field = value
            value?.let { model ->
                setCardBackgroundColor(model.backgroundColor)
                titleView.text = model.titleText
                titleView.setTextColor(model.titleColor)

                buttonView.text = model.buttonText
                buttonView.setTextColor(model.buttonTextColor)
                // Tint a mutated copy so the shared background drawable stays untouched
                buttonView.background = buttonView.background.mutate().also { drawable ->
                    drawable.setTint(model.buttonBackgroundColor)
                }
                buttonView.applyButtonStyle()
                // Each assignment replaces the previous button listener, so the id passed on is
                // always that of the current model.
                buttonView.setOnClickListener { onButtonClickListener?.onButtonClick(model.bannerId) }

                descriptionView.text = model.descriptionText
                descriptionView.setTextColor(model.descriptionTextColor)
                // Glide loads the image from imageUrl asynchronously, so the picture may appear
                // after the texts and colors are already shown.
                Glide.with(imageView.context)
                    .load(model.imageUrl)
                    .into(imageView)
            }
        }

    /**
     * Each of these getters runs findViewById on every access instead of caching the view.
     */
    private val titleView: TextView
        get() = findViewById(R.id.banner_title)
    private val buttonView: Button
        get() = findViewById(R.id.banner_button)
    private val descriptionView: TextView
        get() = findViewById(R.id.banner_description)
    private val imageView: ImageView
        get() = findViewById(R.id.banner_image)

    /**
     * This holds the values for one banner, and equality covers all ten fields, so two models that
     * differ only in one color are unequal.
     */
    class Model(
        val bannerId: String,
        @ColorInt val backgroundColor: Int,
        val titleText: String,
        @ColorInt val titleColor: Int,
        val imageUrl: String,
        val buttonText: String,
        @ColorInt val buttonTextColor: Int,
        @ColorInt val buttonBackgroundColor: Int,
        val descriptionText: String,
        @ColorInt val descriptionTextColor: Int
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Model) return false
            if (bannerId != other.bannerId) return false
            if (backgroundColor != other.backgroundColor) return false
            if (titleText != other.titleText) return false
            if (titleColor != other.titleColor) return false
            if (imageUrl != other.imageUrl) return false
            if (buttonText != other.buttonText) return false
            if (buttonTextColor != other.buttonTextColor) return false
            if (buttonBackgroundColor != other.buttonBackgroundColor) return false
            if (descriptionText != other.descriptionText) return false
            if (descriptionTextColor != other.descriptionTextColor) return false
            return true
        }

        override fun hashCode(): Int {
            // This uses the standard 31-multiplier combination: color ints are added as they are,
            // strings go through their hashCode, and Int overflow simply wraps.
            var result = bannerId.hashCode()
            result = 31 * result + backgroundColor
            result = 31 * result + titleText.hashCode()
            result = 31 * result + titleColor
            result = 31 * result + imageUrl.hashCode()
            result = 31 * result + buttonText.hashCode()
            result = 31 * result + buttonTextColor
            result = 31 * result + buttonBackgroundColor
            result = 31 * result + descriptionText.hashCode()
            result = 31 * result + descriptionTextColor
            return result
        }

        override fun toString(): String {
            return "Model(" +
                    "bannerId=$bannerId, " +
                    "backgroundColor=$backgroundColor, " +
                    "titleText=$titleText, " +
                    "titleColor=$titleColor, " +
                    "imageUrl=$imageUrl, " +
                    "buttonText=$buttonText, " +
                    "buttonTextColor=$buttonTextColor, " +
                    "buttonBackgroundColor=$buttonBackgroundColor, " +
                    "descriptionText=$descriptionText, " +
                    "descriptionTextColor=$descriptionTextColor" +
                    ")"
        }
    }
}
