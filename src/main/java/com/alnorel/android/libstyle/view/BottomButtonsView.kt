/*
 * A vertical LinearLayout holding a positive and a negative button inflated from a library layout.
 * XML attributes, read once in the constructor, pick which buttons show, their texts and their
 * enabled state. Callers then drive the same buttons through the mode, text, enabled and
 * click-listener setters. Whenever this class disables the negative button it also dims it through
 * alpha, while the positive button relies on its disabled look alone.
 */
package com.alnorel.android.libstyle.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import androidx.annotation.StringRes
import com.alnorel.android.libstyle.R.id as Ids
import com.alnorel.android.libstyle.R.layout as Layouts
import com.alnorel.android.libstyle.R.styleable as Styleables

class BottomButtonsView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
        defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    private val positiveButton: Button
    private val negativeButton: Button

    init {
        orientation = VERTICAL
        // Inflation must come first, because the two findViewById calls below find the buttons
        // only once the layout is attached to this view.
        inflate(context, Layouts.view_bottom_buttons, this)
        positiveButton = findViewById(Ids.positiveButton)
        negativeButton = findViewById(Ids.negativeButton)
        // Without XML attributes, visibility, text and enabled state stay as the inflated layout
        // defines them.
        attrs?.let { setupView(it) }
    }

    private fun setupView(attrs: AttributeSet) {
        val attributes = context.theme.obtainStyledAttributes(attrs, Styleables.BottomButtonsView, 0, 0)
        val positiveTitle = attributes.getString(Styleables.BottomButtonsView_positiveButtonText) ?: ""
        val negativeTitle = attributes.getString(Styleables.BottomButtonsView_negativeButtonText) ?: ""
        // The mode attribute is read as an ordinal into Mode; a missing value (-1) or any
        // out-of-range number falls back to BOTH.
        val mode = Mode.values().getOrElse(
                attributes.getInt(Styleables.BottomButtonsView_mode, -1)
        ) { Mode.BOTH }
        setMode(mode)

        // Only visible buttons get their text, and a missing text attribute becomes an empty
        // string.
        when (mode) {
            Mode.BOTH -> {
                setPositiveButtonText(positiveTitle)
                setNegativeButtonText(negativeTitle)
            }
            Mode.POSITIVE -> setPositiveButtonText(positiveTitle)
            Mode.NEGATIVE -> setNegativeButtonText(negativeTitle)
        }

        positiveButton.isEnabled = attributes.getBoolean(Styleables.BottomButtonsView_positiveButtonEnabled, true)
        negativeButton.isEnabled = attributes.getBoolean(Styleables.BottomButtonsView_negativeButtonEnabled, true)
        // Recycling returns the TypedArray to the shared pool, so it must not be read after this.
        attributes.recycle()
    }

    // Disables both buttons and re-enables them after the given delay.
    fun disableTemporarily(disableDuration: Long) {
        positiveButton.isEnabled = false
        negativeButton.isEnabled = false
        negativeButton.alpha = 0.35f

        // The restore re-enables both buttons unconditionally, overriding any
        // setButtonEnabled(false) made in the meantime; when calls overlap, the first scheduled
        // restore wins.
        positiveButton.postDelayed({
            positiveButton.isEnabled = true
            negativeButton.isEnabled = true
            negativeButton.alpha = 1.0f
        }, disableDuration)
    }

    fun setButtonEnabled(buttonType: ButtonType, enabled: Boolean) {
        when (buttonType) {
            ButtonType.POSITIVE -> {
                positiveButton.isEnabled = enabled
            }
            ButtonType.NEGATIVE -> {
                negativeButton.isEnabled = enabled
                // Uses the same alpha values as disableTemporarily: 0.35 when dimmed and 1.0 when
                // normal.
                negativeButton.alpha = if (enabled) 1.0f else 0.35f
            }
        }
    }

    fun setMode(mode: Mode) {
        when (mode) {
            Mode.BOTH -> {
                positiveButton.visibility = View.VISIBLE
                negativeButton.visibility = View.VISIBLE
            }
            Mode.POSITIVE -> {
                positiveButton.visibility = View.VISIBLE
                negativeButton.visibility = View.GONE
            }
            Mode.NEGATIVE -> {
                positiveButton.visibility = View.GONE
                negativeButton.visibility = View.VISIBLE
            }
        }
    }

    fun setNegativeActionClickListener(listener: OnClickListener?) {
        negativeButton.setOnClickListener(listener)
    }

    fun setNegativeButtonText(@StringRes stringResId: Int) {
        negativeButton.setText(stringResId)
    }

    fun setPositiveActionClickListener(listener: OnClickListener?) {
        positiveButton.setOnClickListener(listener)
    }

    fun setPositiveButtonText(@StringRes stringResId: Int) {
        positiveButton.setText(stringResId)
    }

    fun setNegativeButtonText(text: String) {
        negativeButton.text = text
    }

    fun setPositiveButtonText(text: String) {
        positiveButton.text = text
    }

    enum class Mode {
        BOTH, POSITIVE, NEGATIVE
    }

    enum class ButtonType {
        POSITIVE, NEGATIVE
    }
}
