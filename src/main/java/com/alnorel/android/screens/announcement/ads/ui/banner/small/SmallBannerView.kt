/*
 * Shows a slim banner with an icon, a message and an optional button label, filled from its model
 * property. Setting model runs bindModel, which makes the view visible, sets its background, loads
 * the icon and fills the texts. A tap anywhere on the banner goes to onBannerClickListener.
 */
package com.alnorel.android.screens.announcement.ads.ui.banner.small

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.alnorel.android.R
import com.alnorel.android.widgets.addDrawableSpan

class SmallBannerView : ConstraintLayout {

    interface OnBannerClickListener {
        fun onBannerClick()
    }

    var onBannerClickListener: OnBannerClickListener? = null
    var model: Model? = null
        set(value) {
            field = value
            bindModel()
        }

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
            super(context, attrs, defStyleAttr) {
        View.inflate(context, R.layout.banner_slim, this)
    }

    private fun bindTitle(m: Model) {
        findViewById<TextView>(R.id.smallBannerButton)?.run {
            // When buttonText is null the label is hidden entirely, and its color and span are
            // left untouched.
            if (m.buttonText == null) {
                visibility = View.GONE

            } else {
                visibility = View.VISIBLE

                val text = "${m.buttonText} X"
                this.text = text

                // The span runs from text.length - 1 to text.length, so it covers only the
                // appended X. For buttonText "Go" the text is "Go X" with length 4, so the span
                // covers index 3 to 4.
                addDrawableSpan(R.drawable.cross, 1, text.length - 1, text.length)

                // A null color keeps whatever text color the label already had, including a color
                // set by an earlier model.
                m.buttonTextColor?.let {
                    this.setTextColor(it)
                }

            }
        }
    }

    private fun bindModel() {
        model?.let { m ->
            visibility = View.VISIBLE

            setBackgroundColor(m.backgroundColor)
            // The listener reads onBannerClickListener only at tap time, so that listener may be
            // assigned after model.
            setOnClickListener { view -> handleClick(view) }

            // Icon
            Glide.with(this@SmallBannerView)
                .load(m.iconUrl)
                .into(findViewById<ImageView>(R.id.iconImageView))

            // Title
            findViewById<TextView>(R.id.message)?.run {
                m.titleColor?.let(::setTextColor)
                text = m.titleText
            }

            // Button
            bindTitle(m)
        }
    }

    private fun handleClick(view: View?) {
        onBannerClickListener?.onBannerClick()
    }

    data class Model(
        @ColorInt val backgroundColor: Int,
        val titleText: String,
        @ColorInt val titleColor: Int?,
        val buttonText: String?,
        @ColorInt val buttonTextColor: Int?,
        val iconUrl: String?
    )
}
