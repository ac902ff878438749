/*
 * Implements a two-state switch as a FrameLayout holding a RadioGroup with an on and an off
 * IconRadioButton inflated from a layout. The private checked flag holds the state: setChecked
 * stores it, checks the matching radio button and notifies the OnSwitchChangeListener only when
 * the value changed. Taps on the radio group feed back into setChecked. XML attributes set the
 * initial state, the texts, the icons and styling shared by both buttons during construction.
 */
package com.alnorel.android.common.switchcompoundbutton

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.Checkable
import android.widget.FrameLayout
import android.widget.RadioGroup

import com.alnorel.android.common.R

/**Custom SwitchCompoundButton, which works in terms of {@link CompoundButton}.**/
class SwitchCompoundButton : FrameLayout, Checkable {

    companion object {
        /**
         * Passed as the default style resource, so 0 means it gives no defaults.
         */
        const val DEFAULT_STATE = 0
    }

    private var checked: Boolean = false
    private var switchChangeListener: OnSwitchChangeListener? = null
    private val radioGroup: RadioGroup
    private val onButton: IconRadioButton
    private val offButton: IconRadioButton

    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs,
        defStyle) {
        val inflater = LayoutInflater.from(getContext())
        // Inflated into this view. The group listener set next routes a tap on either button
        // through setChecked, which notifies the switch listener only if the value changed.
        inflater.inflate(R.layout.layout_switch_compound_button, this, true)
        (findViewById<RadioGroup>(R.id.switch_compound_button_group))
            .setOnCheckedChangeListener { _, checkedId -> isChecked = checkedId == R.id.switch_button_on }

        radioGroup = findViewById(R.id.switch_compound_button_group)
        onButton = findViewById(R.id.switch_button_on)
        offButton = findViewById(R.id.switch_button_off)

        // Without attributes, the checked flag stays false and the buttons keep the layout's texts
        // and styling.
        if (attrs != null) {
            val a = context.theme.obtainStyledAttributes(
                    attrs,
                    R.styleable.SwitchCompoundButton, defStyle, DEFAULT_STATE)

            try {

                // Goes through setChecked, so the radio group shows the initial value; no switch
                // listener exists yet, so nothing is notified.
                isChecked = a.getBoolean(R.styleable.SwitchCompoundButton_switch_checked, false)
                onButton.text = a.getString(R.styleable.SwitchCompoundButton_switch_on_text)
                offButton.text = a.getString(R.styleable.SwitchCompoundButton_switch_off_text)
                onButton.icon = a.getDrawable(R.styleable.SwitchCompoundButton_switch_on_icon)
                offButton.icon = a.getDrawable(R.styleable.SwitchCompoundButton_switch_off_icon)

                setupButtons(a)
            } finally {
                // Runs even if reading an attribute throws, so the TypedArray is always recycled.
                a.recycle()

            }
        }
    }

    /**
     * Each attribute is applied to both buttons and only when present, so absent ones keep the
     * layout's values.
     */
    private fun setupButtons(a: TypedArray) {
        if (a.hasValue(R.styleable.SwitchCompoundButton_switch_button_drawable_res)) {
            onButton.setBackgroundResource(
                    a.getResourceId(R.styleable.SwitchCompoundButton_switch_button_drawable_res, 0))

            offButton.setBackgroundResource(
                    a.getResourceId(R.styleable.SwitchCompoundButton_switch_button_drawable_res, 0))
        }

        if (a.hasValue(R.styleable.SwitchCompoundButton_switch_button_height)) {
            onButton.minHeight = a.getDimensionPixelOffset(R.styleable.SwitchCompoundButton_switch_button_height, 0)
            offButton.minHeight = a.getDimensionPixelOffset(R.styleable.SwitchCompoundButton_switch_button_height, 0)
        }
        if (a.hasValue(R.styleable.SwitchCompoundButton_switch_button_text_color)) {
            onButton.setTextColor(a.getColor(R.styleable.SwitchCompoundButton_switch_button_text_color, 0))
            offButton.setTextColor(a.getColor(R.styleable.SwitchCompoundButton_switch_button_text_color, 0))
        }
        if (a.hasValue(R.styleable.SwitchCompoundButton_switch_button_text_size)) {
            // Read as whole pixels and applied in px units, so no second scaling happens; for
            // example, 14sp at scale 3 gives 42px.
            onButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    a.getDimensionPixelOffset(R.styleable.SwitchCompoundButton_switch_button_text_size, 0).toFloat())

            offButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    a.getDimensionPixelOffset(R.styleable.SwitchCompoundButton_switch_button_text_size, 0).toFloat())
        }
    }


    override fun isChecked(): Boolean = checked

    /**
     * Always re-checks the matching radio button to keep the group in sync, but calls the listener
     * only on a real change; setChecked(true) when already true makes no callback.
     */
    override fun setChecked(checked: Boolean) {
        var isChanged: Boolean = false
        isChanged = this.checked != checked
        this.checked = checked
        val id = if (checked) onButton.id else offButton.id
        radioGroup.check(id)
        if (isChanged && switchChangeListener != null) {
            switchChangeListener?.onCheckedChanged(this@SwitchCompoundButton, this.checked)
        }

    }

    /**
     * Detaches the listener for the one setChecked call and then restores it, so the view updates
     * without a callback.
     */
    fun setCheckedSilently(checked: Boolean) {
        val switchChangeListener = this.switchChangeListener
        this.switchChangeListener = null
        this.setChecked(checked)
        this.switchChangeListener = switchChangeListener
    }


    /**
     * View.setEnabled does not cascade to children, so the group and both buttons are set
     * explicitly.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        radioGroup.isEnabled = enabled
        onButton.isEnabled = enabled
        offButton.isEnabled = enabled
    }

    /**
     * Routes through setChecked; the value always flips, so any listener is always notified.
     */
    override fun toggle() {
        isChecked = !checked
    }

    fun setOnSwitchChangeListener(
        switchChangeListener: OnSwitchChangeListener?
    ) {
        this.switchChangeListener = switchChangeListener
    }

    interface OnSwitchChangeListener {
        fun onCheckedChanged(button: SwitchCompoundButton, isChecked: Boolean)
    }
}
