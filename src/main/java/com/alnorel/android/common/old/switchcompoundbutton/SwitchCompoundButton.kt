/*
 * An on/off control built from an inflated RadioGroup with two IconRadioButton children and
 * exposed as a Checkable. Selecting a radio button reaches setChecked through the group's
 * listener, and setChecked in turn calls radioGroup.check, which keeps the view and the checked
 * field in step. The OnSwitchChangeListener is told only when the value really changes. XML
 * attributes set the starting state, texts, icons and the styling shared by both buttons at
 * construction.
 */
package com.alnorel.android.common.old.switchcompoundbutton

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.Checkable
import android.widget.FrameLayout
import android.widget.RadioGroup
import com.alnorel.android.common.old.R

class SwitchCompoundButton(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    FrameLayout(context, attrs, defStyleAttr), Checkable {

    /**
     * There is a single listener; setCheckedSilently clears it for the length of one change.
     */
    private var listener: OnSwitchChangeListener? = null


    private var radioGroup: RadioGroup
    private var onButton: IconRadioButton
    private var offButton: IconRadioButton

    /**
     * This is the value that isChecked returns; the radio group mirrors it.
     */
    private var checked: Boolean = false


    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)


    init {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.switch_compound_button, this, true)

        // The on button gives true, and any other id gives false, whether the off button or -1
        // when the group is cleared.
        findViewById<RadioGroup>(R.id.on_off_radio_group).setOnCheckedChangeListener { _, checkedId ->
            isChecked = checkedId == R.id.on_button
        }

        radioGroup = findViewById(R.id.on_off_radio_group)
        onButton = findViewById(R.id.on_button)
        offButton = findViewById(R.id.off_button)

        // Without attrs nothing is configured, and checked stays false.
        if (attrs != null) {
            val a = context.theme
                .obtainStyledAttributes(attrs, R.styleable.SwitchCompoundButton, defStyleAttr, 0)
            try {
                // This runs setChecked while listener is still null, so no one is notified; the
                // group's callback re-enters with the same value and stops there.
                isChecked = a.getBoolean(R.styleable.SwitchCompoundButton_checked, false)
                onButton.text = a.getString(R.styleable.SwitchCompoundButton_onText)
                offButton.text = a.getString(R.styleable.SwitchCompoundButton_offText)
                onButton.setIcon(a.getDrawable(R.styleable.SwitchCompoundButton_onIcon))
                offButton.setIcon(a.getDrawable(R.styleable.SwitchCompoundButton_offIcon))
                setupButtons(a)
            } finally {
                // The TypedArray is recycled even if a read throws.
                a.recycle()
            }
        }
    }

    /**
     * Each style attribute is applied to both buttons only when present, so layout defaults stay
     * otherwise. Dimensions are read as truncated pixel offsets, and the text size is set in raw
     * pixels so it is not scaled a second time.
     */
    private fun setupButtons(a: TypedArray) {
        if (a.hasValue(R.styleable.SwitchCompoundButton_buttonBackground)) {
            onButton.setBackgroundResource(a.getResourceId(R.styleable.SwitchCompoundButton_buttonBackground, 0))
            offButton.setBackgroundResource(a.getResourceId(R.styleable.SwitchCompoundButton_buttonBackground, 0))
        }
        if (a.hasValue(R.styleable.SwitchCompoundButton_buttonMinHeight)) {
            onButton.minHeight = a.getDimensionPixelOffset(R.styleable.SwitchCompoundButton_buttonMinHeight, 0)
            offButton.minHeight = a.getDimensionPixelOffset(R.styleable.SwitchCompoundButton_buttonMinHeight, 0)
        }
        if (a.hasValue(R.styleable.SwitchCompoundButton_buttonTextColor)) {
            onButton.setTextColor(a.getColor(R.styleable.SwitchCompoundButton_buttonTextColor, 0))
            offButton.setTextColor(a.getColor(R.styleable.SwitchCompoundButton_buttonTextColor, 0))
        }
        if (a.hasValue(R.styleable.SwitchCompoundButton_buttonTextSize)) {
            onButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, a.getDimensionPixelOffset(R.styleable.SwitchCompoundButton_buttonTextSize, 0).toFloat())
            offButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, a.getDimensionPixelOffset(R.styleable.SwitchCompoundButton_buttonTextSize, 0).toFloat())
        }
    }

    /**
     * checked is updated before radioGroup.check, because the check fires the group listener,
     * which re-enters here with the same value and sees no change. For example, going from false
     * to true gives changed=true and checks on_button; the re-entry finds true==true, and the
     * listener receives true once.
     */
    override fun setChecked(value: Boolean) {
        val changed = checked != value
        checked = value
        radioGroup.check(if (checked) R.id.on_button else R.id.off_button)
        if (changed) {
            listener?.onSwitchChanged(this, checked)
        }
    }

    @JvmName("setCheckedSilently")
    fun setCheckedSilently(value: Boolean) {
        // Detaching the listener around the change suppresses the notification while the radio
        // group is still updated.
        val wasListener = listener
        listener = null
        isChecked = value
        listener = wasListener
    }

    override fun isChecked(): Boolean {
        return checked
    }

    /**
     * The enabled state is pushed to the group and to both buttons, since disabling the
     * FrameLayout alone does not disable its children.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        radioGroup.isEnabled = enabled
        onButton.isEnabled = enabled
        offButton.isEnabled = enabled
    }

    fun setOnSwitchChangeListener(listener: OnSwitchChangeListener?) {
        this.listener = listener
    }

    /**
     * This goes through setChecked, so the listener fires.
     */
    override fun toggle() {
        isChecked = !checked
    }

    interface OnSwitchChangeListener {
        fun onSwitchChanged(buttonView: SwitchCompoundButton, isChecked: Boolean)
    }
}
