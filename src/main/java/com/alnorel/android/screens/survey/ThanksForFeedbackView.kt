/*
 * A ConstraintLayout that shows a thank-you image, a title and an optional description. setData
 * fills all three: the text goes straight into the views, and the image resource is loaded through
 * Glide. A null description hides its view.
 */
package com.alnorel.android.screens.survey

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.alnorel.android.R
import com.alnorel.android.libstyle.ext.setVisibleOrGone

class ThanksForFeedbackView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    private val imageView: ImageView
    private val titleView: TextView
    private val descriptionView: TextView

    init {
        inflate(context, R.layout.layout_thanks_for_feedback, this)
        imageView = findViewById(R.id.thanksForFeedbackImage)
        titleView = findViewById(R.id.thanksForFeedbackTitle)
        descriptionView = findViewById(R.id.thanksForFeedbackDescription)
    }

    fun setData(data: Data) {
        titleView.text = data.title
        // Glide loads asynchronously, so the image may appear after setData has returned.
        Glide.with(context)
            .load(data.imageRes)
            .into(imageView)
        descriptionView.apply {
            text = data.description
            setVisibleOrGone(data.description != null)
        }
    }

    data class Data(
        val imageRes: Int,
        val title: String,
        val description: String?
    )
}
