/*
 * A ConstraintLayout that shows a title, an optional description and two buttons, filled through
 * setData, and forwards taps to an optional Listener. In init the buttons are wired to private
 * handlers that read clickListener at tap time, so a listener assigned later still gets the
 * events, and taps made while it is null are dropped. setData can be called again to replace all
 * four texts.
 */
package com.alnorel.android.screens.survey

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import com.alnorel.android.R
import com.alnorel.android.libstyle.ext.setVisibleOrGone

class SurveyEntryButtonsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Null means taps on either button are ignored.
     */
    var clickListener: Listener? = null

    private val primaryButton: AppCompatButton
    private val secondaryButton: AppCompatButton
    private val titleView: TextView
    private val descriptionView: TextView

    init {
        inflate(context, R.layout.layout_survey_entry_buttons, this)
        primaryButton = findViewById<AppCompatButton>(R.id.primaryButton).apply {
            setOnClickListener(::onPrimaryClicked)
        }
        secondaryButton = findViewById<AppCompatButton>(R.id.secondaryButton).apply {
            setOnClickListener(::onSecondaryClicked)
        }
        titleView = findViewById(R.id.title)
        descriptionView = findViewById(R.id.description)
    }

    fun setData(data: Data) {
        titleView.text = data.title
        descriptionView.apply {
            text = data.description
            // A null description hides the view with GONE so it leaves no empty gap.
            setVisibleOrGone(data.description != null)
        }
        primaryButton.text = data.primaryButtonText
        secondaryButton.text = data.secondaryButtonText
    }

    private fun onPrimaryClicked(v: View) {
        clickListener?.onPrimaryClick()
    }

    private fun onSecondaryClicked(v: View) {
        clickListener?.onSecondaryClick()
    }

    /**
     * Input for setData; only description may be null.
     */
    data class Data(
        val title: String,
        val description: String?,
        val primaryButtonText: String,
        val secondaryButtonText: String
    )

    /**
     * Primary and secondary map one-to-one to the two buttons.
     */
    interface Listener {
        fun onPrimaryClick()
        fun onSecondaryClick()
    }
}
