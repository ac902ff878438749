/*
 * A ConstraintLayout with like and dislike image buttons and an optional title and description
 * that can come from XML attributes or be set in code. Each text property's setter stores the
 * value, shows it, and hides its view when the value is null. Taps go through private handlers to
 * clickListener, so they are ignored when it is null.
 */
package com.alnorel.android.screens.survey

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.alnorel.android.R
import com.alnorel.android.libstyle.ext.setVisibleOrGone

class SurveyEntryLikeDislikeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    var clickListener: Listener? = null

    private val titleView: TextView
    private val descriptionView: TextView

    /**
     * Assigning null hides the title; any non-null string, even an empty one, shows it.
     */
    var title: String? = null
        set(value) {
            field = value
            titleView.text = value
            titleView.setVisibleOrGone(value != null)
        }

    var description: String? = null
        set(value) {
            field = value
            descriptionView.text = value
            descriptionView.setVisibleOrGone(value != null)
        }

    init {
        inflate(context, R.layout.layout_survey_entry_like_dislike, this)
        findViewById<ImageView>(R.id.likeButton).setOnClickListener(::onLikeClicked)
        findViewById<ImageView>(R.id.dislikeButton).setOnClickListener(::onDislikeClicked)
        // The property initializers set null without running the setters, so both views are hidden
        // here to match that state.
        titleView = findViewById<TextView>(R.id.title).apply { visibility = View.GONE }
        descriptionView = findViewById<TextView>(R.id.description).apply { visibility = View.GONE }
        // Passes 0 for both default-style arguments, so values come only from the XML attributes
        // and the theme.
        val typedArray = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.SurveyEntryLikeDislikeView,
            0,
            0
        )
        // A missing attribute returns null and leaves the property alone, so its view stays
        // hidden.
        typedArray.getString(R.styleable.SurveyEntryLikeDislikeView_sedldv_title)?.let { title = it }
        typedArray.getString(R.styleable.SurveyEntryLikeDislikeView_sedldv_description)?.let { description = it }
        // Read both values first; the TypedArray must not be used after recycle.
        typedArray.recycle()
    }

    private fun onLikeClicked(v: View) {
        clickListener?.onLikeClick()
    }

    private fun onDislikeClicked(v: View) {
        clickListener?.onDislikeClick()
    }

    /**
     * Called once per tap on the matching image.
     */
    interface Listener {
        fun onLikeClick()
        fun onDislikeClick()
    }
}
