/*
 * Shows a compact banner row with a background color, an icon, a title and an optional button
 * label followed by an image span. Assigning a non-null model makes the view visible and applies
 * every value. When an optional color or the button text is null, the view keeps its current color
 * or hides the button. Clicks anywhere on the row go to onBannerClickListener, which is read at
 * click time.
 */
package com.alnorel.android.screens.announcement.ads.banner.small

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.alnorel.android.R
import com.alnorel.android.widgets.addImageSpan

class SmallBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    interface OnBannerClickListener {
        fun onBannerClick()
    }

    init {
        View.inflate(context, R.layout.include_advertisement_small_banner, this)
    }

    var onBannerClickListener: OnBannerClickListener? = null

    var model: Model? = null
        set(value) {
            field = value
            value?.let { model ->
                visibility = View.VISIBLE
                setBackgroundColor(model.backgroundColor)
                // The listener is looked up when the click happens, so it can be set before or
                // after the model.
                setOnClickListener { onBannerClickListener?.onBannerClick() }
                Glide.with(this)
                    .load(model.iconUrl)
                    .into(findViewById<ImageView>(R.id.small_banner_icon))
                // Safe calls silently skip the title or button if the inflated layout lacks that
                // id.
                findViewById<TextView>(R.id.small_banner_title)?.let { titleView ->
                    model.titleColor?.let { titleView.setTextColor(it) }
                    titleView.text = model.titleText
                }
                findViewById<TextView>(R.id.small_banner_button)?.let { buttonView ->
                    if (model.buttonText == null) {
                        // GONE hides the button so it takes no space in the layout when there is
                        // no label.
                        buttonView.visibility = View.GONE
                    } else {
                        buttonView.visibility = View.VISIBLE
                        // The trailing "X" is replaced by an image span
                        val buttonText = "${model.buttonText} X"
                        // For buttonText "Open" the text becomes "Open X" (length 6), so the span
                        // covers index 5 to 6, just the final X.
                        val imageTextStart = buttonText.length - 1
                        val imageTextEnd = buttonText.length
                        buttonView.text = buttonText
                        buttonView.addImageSpan(imageTextStart, imageTextEnd, 0.5f)
                        // A null buttonTextColor keeps the button's current text color.
                        model.buttonTextColor?.let { buttonView.setTextColor(it) }
                    }
                }
            }
        }

    /**
     * This holds the values for one small banner; equals treats a null optional field as matching
     * only another null, and hashCode counts it as 0.
     */
    class Model(
        @ColorInt val backgroundColor: Int,
        val titleText: String,
        @ColorInt val titleColor: Int?,
        val buttonText: String?,
        @ColorInt val buttonTextColor: Int?,
        val iconUrl: String?
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Model) return false
            if (backgroundColor != other.backgroundColor) return false
            if (titleText != other.titleText) return false
            if (titleColor != other.titleColor) return false
            if (buttonText != other.buttonText) return false
            if (buttonTextColor != other.buttonTextColor) return false
            if (iconUrl != other.iconUrl) return false
            return true
        }

        override fun hashCode(): Int {
            var result = backgroundColor
            result = 31 * result + titleText.hashCode()
            result = 31 * result + (titleColor ?: 0)
            result = 31 * result + (buttonText?.hashCode() ?: 0)
            result = 31 * result + (buttonTextColor ?: 0)
            result = 31 * result + (iconUrl?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "Model(" +
                    "backgroundColor=$backgroundColor, " +
                    "titleText=$titleText, " +
                    "titleColor=$titleColor, " +
                    "buttonText=$buttonText, " +
                    "buttonTextColor=$buttonTextColor, " +
                    "iconUrl=$iconUrl" +
                    ")"
        }
    }
}
