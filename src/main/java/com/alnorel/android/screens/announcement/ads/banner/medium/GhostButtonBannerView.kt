/*
 * Shows a Material card banner with a title, a button and a description, all filled from one
 * immutable Model. Init inflates the layout and sets the card's radius and elevation once. After
 * that, each non-null model assignment pushes its colors and texts into the inflated child views.
 * A button tap reports the bound model's bannerId to whichever onButtonClickListener is set when
 * the tap happens.
 */
package com.alnorel.android.screens.announcement.ads.banner.medium

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.widget.Button
import android.widget.TextView
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.core.widget.TextViewCompat
import com.google.android.material.card.MaterialCardView
import com.alnorel.android.R

class GhostButtonBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = DEFAULT_STYLE
) : MaterialCardView(context, attrs, defStyleAttr) {

    /**
     * Receives the bannerId of the model bound by the most recent non-null assignment whenever the
     * button is tapped.
     */
    interface OnButtonClickListener {
        fun onBannerClick(bannerId: String)
    }

    /**
     * A non-null model rebinds every child view. Assigning null only clears the stored value and
     * leaves the views showing the previous model. The findViewById lookups rely on the layout
     * inflated in init.
     */
    var model: GhostButtonBannerView.Model? = null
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
                    // Tints the button's compound drawables with the text color so icon and label
                    // match.
                    TextViewCompat.setCompoundDrawableTintList(this, ColorStateList.valueOf(value.buttonTextColor))
                    // The lambda captures this model's bannerId but reads onButtonClickListener
                    // only at click time, so the listener may be assigned before or after the
                    // model.
                    setOnClickListener {
                        onButtonClickListener?.onBannerClick(value.bannerId)
                    }
                }
                findViewById<TextView>(R.id.description_text_view).apply {
                    text = value.descriptionText
                    setTextColor(value.descriptionTextColor)
                }
            }
        }

    /**
     * While null, button taps do nothing.
     */
    var onButtonClickListener: OnButtonClickListener? = null

    init {
        // Inflates the layout into this card itself. Every child lookup in the model setter
        // depends on this having run.
        inflate(context, R.layout.view_ghost_button_banner, this)
        radius = resources.getDimension(R.dimen.defaultCornerRadius)
        cardElevation = resources.getDimension(R.dimen.feedCardElevation)
    }

    /**
     * The constructor is internal, so only code in this module can build a Model. Two models are
     * equal only when all eight fields match.
     */
    class Model internal constructor(
        val bannerId: String,
        @ColorInt
        val backgroundColor: Int,
        val titleText: String,
        @ColorInt
        val titleColor: Int,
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
            if (buttonText != other.buttonText) return false
            if (buttonTextColor != other.buttonTextColor) return false
            if (descriptionText != other.descriptionText) return false
            if (descriptionTextColor != other.descriptionTextColor) return false

            return true
        }

        /**
         * Folds all eight fields in equals order with the multiplier 31, adding color ints
         * directly. For example, a result of 10 followed by a color of 5 gives 31*10+5 = 315. Int
         * overflow wraps silently, which still keeps the hash consistent with equals.
         */
        override fun hashCode(): Int {
            var result = bannerId.hashCode()
            result = 31 * result + backgroundColor
            result = 31 * result + titleText.hashCode()
            result = 31 * result + titleColor
            result = 31 * result + buttonText.hashCode()
            result = 31 * result + buttonTextColor
            result = 31 * result + descriptionText.hashCode()
            result = 31 * result + descriptionTextColor
            return result
        }

        override fun toString(): String {
            return "Model(bannerId=$bannerId, backgroundColor=$backgroundColor, " +
                    "titleText=$titleText, titleColor=$titleColor, " +
                    "buttonText=$buttonText, buttonTextColor=$buttonTextColor, " +
                    "descriptionText=$descriptionText, descriptionTextColor=$descriptionTextColor)"
        }
    }

    companion object {
        /**
         * A defStyleAttr of 0 means no default style attribute is looked up.
         */
        const val DEFAULT_STYLE = 0
    }
}
