/*
 * A material card that inflates the ghost-button banner layout and fills its title, button and
 * description from a Model. Assigning model rebinds the child views at once. A button click goes
 * through the companion's onButtonClick, which reads onButtonClickListener only when the click
 * happens, so the listener may be set before or after the model. The card's corner radius and
 * elevation come from dimension resources during construction.
 */
package com.alnorel.android.screens.announcement.ads.ui.banner.medium

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.core.widget.TextViewCompat
import com.google.android.material.card.MaterialCardView
import com.alnorel.android.R

class GhostButtonBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MaterialCardView(context, attrs, defStyleAttr) {

    /**
     * Every assignment rebinds; assigning null leaves the views as last bound, because bindViews
     * does nothing for a null model.
     */
    var model: Model? = null
        set(value) {
            field = value
            bindViews()
        }

    var onButtonClickListener: OnButtonClickListener? = null

    init {
        View.inflate(context, R.layout.view_medium_banner_ghost, this)

        radius = resources.getDimension(R.dimen.radius_small)
        cardElevation = resources.getDimension(R.dimen.elevation_small)
    }

    /**
     * Inside run the receiver is the Model, so bare names such as titleText and backgroundColor
     * are its fields.
     */
    private fun bindViews() = model?.run {
        setCardBackgroundColor(backgroundColor)

        val titleTextView = findViewById<TextView>(R.id.tvTitle)
        titleTextView.text = titleText
        titleTextView.setTextColor(titleColor)

        val buttonTextView = findViewById<Button>(R.id.btnCaption)
        buttonTextView.text = buttonText
        buttonTextView.setTextColor(buttonTextColor)
        // Tints any compound drawables of the button with the same color as its text, so an icon
        // matches the caption.
        TextViewCompat.setCompoundDrawableTintList(buttonTextView, ColorStateList.valueOf(buttonTextColor))
        // Here this is the Model, so the click reports the bannerId of the model that was bound,
        // not of any later one.
        buttonTextView.setOnClickListener { onButtonClick(this@GhostButtonBannerView, this) }

        val descriptionTextView = findViewById<TextView>(R.id.tvDescription)
        descriptionTextView.text = descriptionText
        descriptionTextView.setTextColor(descriptionTextColor)
    }

    data class Model(
        val bannerId: String,
        @ColorInt val backgroundColor: Int,
        val titleText: String,
        @ColorInt val titleColor: Int,
        val buttonText: String,
        @ColorInt val buttonTextColor: Int,
        val descriptionText: String,
        @ColorInt val descriptionTextColor: Int
    )

    interface OnButtonClickListener {
        fun onBannerClick(bannerId: String)
    }

    companion object {
        private fun onButtonClick(view: GhostButtonBannerView, model: Model) {
            view.onButtonClickListener?.onBannerClick(model.bannerId)
        }
    }
}
