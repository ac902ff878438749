/*
 * Displays a card banner with an image, a title, a description and one button, all configured
 * through the model property. Setting model redraws the inflated child views at once. A button tap
 * reports the bound model's bannerId to onButtonClickListener when one is set. The model and the
 * listener can be assigned in either order after construction.
 */
package com.alnorel.android.screens.announcement.ads.ui.banner.medium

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
import com.alnorel.android.helpers.clearBackgroundTint
import com.alnorel.android.helpers.setBackgroundTint

class WithImageBannerView: MaterialCardView {

    interface OnButtonClickListener {
        fun onButtonClick(bannerId: String)
    }

    var onButtonClickListener: OnButtonClickListener? = null
    /**
     * Setting null stores null but leaves the previous texts, colors and image on screen, because
     * bindModel does nothing when there is no model.
     */
    var model: Model? = null
        set(value) {
            field = value
            bindModel()
        }

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // Inflates the banner layout as children of this card, which provides the child IDs that
        // bindModel looks up.
        View.inflate(context, R.layout.banner_with_top_image, this)

        radius = resources.getDimension(R.dimen.corner_medium)
        cardElevation = resources.getDimension(R.dimen.dp4)
    }

    private fun bindModel() {
        model?.let { m ->
            setCardBackgroundColor(m.backgroundColor)
            findViewById<TextView>(R.id.titleTextView).run {
                text = m.titleText
                setTextColor(m.titleColor)
            }
            findViewById<Button>(R.id.button).run {
                text = m.buttonText
                setTextColor(m.buttonTextColor)
                clearBackgroundTint()
                setBackgroundTint(m.buttonBackgroundColor)
                // The lambda captures this model, so a tap reports the bannerId from the latest
                // bind, and each rebind replaces the listener.
                setOnClickListener { v -> handleButtonClick(m, v) }
            }
            findViewById<TextView>(R.id.descriptionTextView).run {
                text = m.descriptionText
                setTextColor(m.descriptionTextColor)
            }
            findViewById<ImageView>(R.id.imageView).run {
                Glide.with(context)
                    .load(m.imageUrl)
                    .into(this)
            }
        }

    }

    private fun handleButtonClick(model: Model, view: View?) {
       // A tap is dropped when no listener is set.
       onButtonClickListener?.run {
           onButtonClick(model.bannerId)
       }
    }

    data class Model(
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
    )
}
