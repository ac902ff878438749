/*
 * A settings row with a title, a subtitle, an optional icon, top and bottom dividers and a switch,
 * all configured once from XML attributes in init. The whole row is clickable. A click runs
 * toggle, which goes through setChecked, so the switch and the icon's activated state change
 * together and the single listener hears only real changes. setCheckedSilently makes the same
 * change without notifying. Outside click listeners are rejected so that clicks always stay bound
 * to toggle.
 */
package com.alnorel.android.ui.settings

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Checkable
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.updateLayoutParams
import com.alnorel.android.R
import com.alnorel.android.databinding.ViewSwitchSettingBinding
import com.alnorel.android.libstyle.ext.setVisibleOrGone

class SwitchSettingView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
        defStyleRes: Int = 0
): ConstraintLayout(context, attrs, defStyleAttr, defStyleRes), Checkable {

    /**
     * Initializers and init run in declaration order, so the children exist before init reads any
     * attributes.
     */
    val binding: ViewSwitchSettingBinding = ViewSwitchSettingBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Kotlin sets this only after the superclass constructor returns, so a setChecked call made
     * during ConstraintLayout construction sees false and returns before binding is touched.
     */
    private var initialized = true
    private var checkedChangeListener: OnCheckedChangeListener? = null

    init {
        minHeight = resources.getDimensionPixelOffset(2131165327)
        background = ContextCompat.getDrawable(context, 2131231911)
        isClickable = true

        val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.SwitchSettingView, 0, 0)
        if (typedArray.hasValue(0)) {
            // Same spacing above the title and below the description
            val verticalMargin = typedArray.getDimensionPixelSize(0, 0)
            binding.subtitleText.updateLayoutParams<ConstraintLayout.LayoutParams> {
                topMargin = verticalMargin
            }
            binding.titleText.updateLayoutParams<ConstraintLayout.LayoutParams> {
                bottomMargin = verticalMargin
            }
        }
        // Read without a hasValue check; an absent value gives null and leaves the subtitle empty.
        binding.subtitleText.text = typedArray.getString(7)
        if (typedArray.hasValue(1)) {
            binding.titleText.setVisibleOrGone(true)
            binding.titleText.text = typedArray.getString(1)
        }
        if (typedArray.hasValue(2)) {
            val color = typedArray.getColor(2, ContextCompat.getColor(context, 2131099770))
            binding.titleText.setTextColor(color)
        }
        // Runs after the index 0 block, so it replaces only the title's top margin and keeps the
        // bottom margin set there.
        if (typedArray.hasValue(3)) {
            val descriptionTopMargin = typedArray.getDimensionPixelSize(3, 0)
            binding.titleText.updateLayoutParams<ConstraintLayout.LayoutParams> {
                topMargin = descriptionTopMargin
            }
        }
        if (typedArray.hasValue(5)) {
            binding.iconView.setImageResource(typedArray.getResourceId(5, -1))
            binding.iconView.visibility = View.VISIBLE
        }
        if (typedArray.hasValue(6)) {
            binding.iconView.setColorFilter(typedArray.getColor(6, -1))
        }
        // Dividers: 0 - both, 1 - top only, 2 - bottom only, 3 - none
        when (typedArray.getInt(4, 0)) {
            // getInt falls back to 0 when the attribute is absent, so both dividers show; any
            // value outside 0 to 3 reaches the else branch and fails construction.
            0 -> {
                binding.topDivider.setVisibleOrGone(true)
                binding.bottomDivider.setVisibleOrGone(true)
            }
            1 -> {
                binding.topDivider.setVisibleOrGone(true)
                binding.bottomDivider.setVisibleOrGone(false)
            }
            2 -> {
                binding.topDivider.setVisibleOrGone(false)
                binding.bottomDivider.setVisibleOrGone(true)
            }
            3 -> {
                binding.topDivider.setVisibleOrGone(false)
                binding.bottomDivider.setVisibleOrGone(false)
            }
            else -> throw IllegalStateException("Unexpected value in the dividers enum!")
        }
        typedArray.recycle()

        // super is needed because this class's own setOnClickListener always throws.
        super.setOnClickListener { toggle() }
    }

    override fun isChecked(): Boolean {
        return binding.toggleSwitch.isChecked
    }

    /**
     * Listener fires only when the state differs: setChecked(true) on a checked row updates
     * nothing visible and calls nothing.
     */
    override fun setChecked(checked: Boolean) {
        if (!initialized) {
            return
        }
        val wasChecked = binding.toggleSwitch.isChecked
        binding.toggleSwitch.isChecked = checked
        binding.iconView.isActivated = checked
        if (wasChecked != checked && checkedChangeListener != null) {
            checkedChangeListener!!.onCheckedChanged(checked)
        }
    }

    /**
     * Never notifies the listener and skips the initialized guard.
     */
    fun setCheckedSilently(checked: Boolean) {
        binding.toggleSwitch.isChecked = checked
        binding.iconView.isActivated = checked
    }

    override fun toggle() {
        isChecked = !isChecked
    }

    /**
     * Only the subtitle colour follows the state; the title keeps any colour set through index 2.
     */
    override fun setEnabled(enabled: Boolean) {
        // The root itself is not disabled, only its clickability and focusability change
        binding.root.isClickable = enabled
        binding.root.isFocusable = enabled

        val textColorRes = if (enabled) {
            2131099762
        } else {
            2131099833
        }
        binding.subtitleText.setTextColor(ContextCompat.getColor(context, textColorRes))

        binding.toggleSwitch.isEnabled = enabled
    }

    /**
     * Keeps one listener; a later call replaces the earlier one.
     */
    fun setOnCheckedChangeListener(listener: OnCheckedChangeListener) {
        checkedChangeListener = listener
    }

    /**
     * Throws for every argument, null included.
     */
    override fun setOnClickListener(l: View.OnClickListener?) {
        throw IllegalStateException("It is not allowed to set click listener for SwitchSettingView, please use setCheckedChangeListener()")
    }
}
