/*
 * The same ghost-button card as GhostButtonBannerView, plus a teaser image that Glide loads from
 * the model's imageUrl. Assigning model binds the title, button, description and image in that
 * order. A button click goes through the companion's onButtonClick to whatever
 * onButtonClickListener is set at that moment.
 */
package com.alnorel.android.screens.announcement.ads.ui.banner.medium

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.core.widget.TextViewCompat
import com.bumptech.glide.Glide
import com.google.android.material.card.MaterialCardView
import com.alnorel.android.R

class GhostButtonWithImageBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MaterialCardView(context, attrs, defStyleAttr) {

    var model: Model? = null
        set(value) {
            field = value
            bindViews()
        }

    var onButtonClickListener: OnButtonClickListener? = null

    init {
        // Uses a separate layout, which must contain the ivTeaser image view besides the ids
        // shared with the plain ghost banner.
        View.inflate(context, R.layout.view_medium_banner_ghost_w_checkup, this)

        radius = resources.getDimension(R.dimen.radius_small)
        cardElevation = resources.getDimension(R.dimen.elevation_small)
    }

    private fun bindViews() = model?.run {
        setCardBackgroundColor(backgroundColor)

        findViewById<TextView>(R.id.tvTitle).apply {
            text = titleText
            setTextColor(titleColor)
        }
        with(findViewById<Button>(R.id.btnCaption)) {
            text = buttonText
            setTextColor(buttonTextColor)
            TextViewCompat.setCompoundDrawableTintList(this, ColorStateList.valueOf(buttonTextColor))
            // Inside with, this is the Button, so this@run is needed to pass the Model; the click
            // reports the bannerId of the model bound here.
            setOnClickListener { onButtonClick(this@GhostButtonWithImageBannerView, this@run) }
        }
        findViewById<TextView>(R.id.tvDescription).apply {
            text = descriptionText
            setTextColor(descriptionTextColor)
        }
        // Glide ties the load to the view's context and puts the result into this ImageView.
        findViewById<ImageView>(R.id.ivTeaser).apply {
            Glide.with(context)
                .load(imageUrl)
                .into(this)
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
        val descriptionText: String,
        @ColorInt val descriptionTextColor: Int
    )

    interface OnButtonClickListener {
        fun onBannerClick(bannerId: String)
    }

    companion object {
        private fun onButtonClick(view: GhostButtonWithImageBannerView, model: Model) {
            view.onButtonClickListener?.onBannerClick(model.bannerId)
        }
    }
}
