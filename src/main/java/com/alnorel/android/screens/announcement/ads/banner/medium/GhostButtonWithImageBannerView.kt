/*
 * Shows a Material card banner with a title, an image, a button and a description, all filled from
 * one immutable Model. Init inflates the layout and sets the card's corner radius and elevation
 * once. Each non-null model assignment then writes colors and texts into the child views and
 * starts a Glide load of the image URL. A button tap reports the bound model's bannerId to the
 * onButtonClickListener current at tap time.
 */
package com.alnorel.android.screens.announcement.ads.banner.medium

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.core.widget.TextViewCompat
import com.bumptech.glide.Glide
import com.google.android.material.card.MaterialCardView
import com.alnorel.android.R

class GhostButtonWithImageBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = DEFAULT_STYLE
) : MaterialCardView(context, attrs, defStyleAttr) {

    /**
     * Called on each button tap with the bannerId of the model bound last.
     */
    interface OnButtonClickListener {
        fun onBannerClick(bannerId: String)
    }

    /**
     * Only a non-null model touches the views. Assigning null clears the stored value, while the
     * texts, colors and image of the earlier model stay on screen.
     */
    var model: Model? = null
        set(value) {
            field = value
            if (value != null) {
                setCardBackgroundColor(value.backgroundColor)
                findViewById<TextView>(R.id.title_text_view).apply {
                    text = value.titleText
                    setTextColor(value.titleColor)
                }
                findViewById<Button>(R.id.button).apply {
                    text = value.buttonText
                    setTextColor(value.buttonTextColor)
                    // Tints the button's compound drawables with the button text color so icon and
                    // label share one color.
                    TextViewCompat.setCompoundDrawableTintList(this, ColorStateList.valueOf(value.buttonTextColor))
                    // Captures this model's bannerId but resolves onButtonClickListener only when
                    // clicked, so assignment order between model and listener does not matter.
                    setOnClickListener {
                        onButtonClickListener?.onBannerClick(value.bannerId)
                    }
                }
                findViewById<TextView>(R.id.description_text_view).apply {
                    text = value.descriptionText
                    setTextColor(value.descriptionTextColor)
                }
                // Glide loads imageUrl asynchronously into this ImageView. A later model's load
                // replaces the earlier request for the same view.
                findViewById<ImageView>(R.id.image).run {
                    Glide.with(context)
                        .load(value.imageUrl)
                        .into(this)
                }
            }
        }

    /**
     * While null, taps on the button are ignored.
     */
    var onButtonClickListener: OnButtonClickListener? = null

    init {
        // Inflates the image layout into this card. The setter's findViewById calls need these
        // children to exist.
        inflate(context, R.layout.view_ghost_button_banner_with_image, this)
        radius = resources.getDimension(R.dimen.defaultCornerRadius)
        cardElevation = resources.getDimension(R.dimen.feedCardElevation)
    }

    /**
     * The internal constructor limits creation to this module. Equality requires all nine fields
     * to match, including imageUrl.
     */
    class Model internal constructor(
        val bannerId: String,
        @ColorInt
        val backgroundColor: Int,
        val titleText: String,
        @ColorInt
        val titleColor: Int,
        val imageUrl: String,
        val buttonText: String,
        @ColorInt
        val buttonTextColor: Int,
        val descriptionText: String,
        @ColorInt
        val descriptionTextColor: Int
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
            if (descriptionText != other.descriptionText) return false
            if (descriptionTextColor != other.descriptionTextColor) return false

            return true
        }

        /**
         * Combines all nine fields in equals order with multiplier 31, adding color ints as they
         * are. For example, a result of 2 and a color of 7 give 31*2+7 = 69. Overflow wraps
         * without error.
         */
        override fun hashCode(): Int {
            var result = bannerId.hashCode()
            result = 31 * result + backgroundColor
            result = 31 * result + titleText.hashCode()
            result = 31 * result + titleColor
            result = 31 * result + imageUrl.hashCode()
            result = 31 * result + buttonText.hashCode()
            result = 31 * result + buttonTextColor
            result = 31 * result + descriptionText.hashCode()
            result = 31 * result + descriptionTextColor
            return result
        }

        override fun toString(): String {
            return "Model(bannerId=$bannerId, backgroundColor=$backgroundColor, " +
                    "titleText=$titleText, titleColor=$titleColor, imageUrl=$imageUrl, " +
                    "buttonText=$buttonText, buttonTextColor=$buttonTextColor, " +
                    "descriptionText=$descriptionText, descriptionTextColor=$descriptionTextColor)"
        }
    }

    companion object {
        /**
         * A value of 0 means no default style attribute is consulted.
         */
        const val DEFAULT_STYLE = 0
    }

}
