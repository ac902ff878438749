/*
 * Implements a deprecated settings row with an optional icon, a title and a switch, and acts as a
 * Checkable. Any click on the row toggles the switch through setChecked, which notifies the
 * registered listener only when the value really changes. setCheckedSilently updates the switch
 * without notifying. Outside click listeners are refused, so state changes reach callers only
 * through the checked-change listener.
 */
package com.alnorel.android.ui.settings

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.View
import android.widget.Checkable
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import com.alnorel.android.R

@Deprecated("Please use SwitchSettingView with the updated UI instead")
class SwitchSetting @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet?,
    defStyleAttr: Int = 0
) : LinearLayout(context, attributeSet, defStyleAttr), Checkable {

    private val iconView: ImageView
    private val titleView: TextView
    private val switchView: SwitchCompat
    private var checkedChangeListener: OnCheckedChangeListener? = null

    init {
        applyRowStyle(this)
        View.inflate(context, R.layout.widget_setting_switch, this)
        iconView = findViewById(R.id.iconView)
        titleView = findViewById(R.id.title_view)
        switchView = findViewById(R.id.switch_view)
        if (attributeSet != null) {
            val pallet = context.theme.obtainStyledAttributes(attributeSet, R.styleable.attrIdSet9, 0, 0)
            try {
                titleView.text = pallet.getString(R.styleable.attrIdSet9_setTitle)
                if (pallet.hasValue(R.styleable.attrIdSet9_switchIcon)) {
                    // The -1 fallback is never used because hasValue was checked first, and the
                    // icon is made visible only when this attribute is set.
                    iconView.setImageResource(pallet.getResourceId(R.styleable.attrIdSet9_switchIcon, -1))
                    iconView.visibility = View.VISIBLE
                }

                // The tint is applied whether or not an icon was set, and it falls back to the
                // ic_tint_black colour.
                ImageViewCompat.setImageTintList(
                    iconView,
                    ColorStateList.valueOf(
                        pallet.getColor(
                            R.styleable.attrIdSet9_iconTint,
                            ContextCompat.getColor(context, R.color.ic_tint_black)
                        )
                    )
                )
            } finally {
                pallet.recycle()
            }
        }
        // This calls super because this class's own setOnClickListener override throws.
        super.setOnClickListener { toggle() }
    }

    override fun setChecked(newValue: Boolean) {
        val oldValue = switchView.isChecked
        switchView.isChecked = newValue
        // Comparing with the old value means that calling setChecked(true) on an already checked
        // switch fires no callback.
        if (oldValue != newValue) {
            checkedChangeListener?.onCheckedChanged(newValue)
        }
    }

    override fun isChecked(): Boolean = switchView.isChecked


    override fun setOnClickListener(listener: OnClickListener?) {
        throw IllegalStateException("It is not allowed to set click listener for SwitchSetting, please use setCheckedChangeListener()")
    }


    /**
     * Unlike setChecked, this never calls the listener.
     */
    fun setCheckedSilently(value: Boolean) {
        switchView.isChecked = value
    }

    fun setOnCheckedChangeListener(listener: OnCheckedChangeListener) {
        checkedChangeListener = listener
    }

    override fun toggle() {
        setChecked(!isChecked())
    }
}
