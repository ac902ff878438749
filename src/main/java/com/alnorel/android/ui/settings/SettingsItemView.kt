/*
 * Provides a settings item that inflates its binding into itself and takes title and end text from
 * XML attributes. Clicks on the inflated root are forwarded to an optional lambda. The end text
 * can also be changed later through setEndText.
 */
package com.alnorel.android.ui.settings

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.alnorel.android.R
import com.alnorel.android.databinding.ViewSettingItemBinding

class SettingsItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {
    /**
     * This is initialised before the init block runs, because property initialisers run in
     * declaration order, so applyAttributes can use the binding's views.
     */
    private val binding = ViewSettingItemBinding.inflate(LayoutInflater.from(context), this, true)

    var onContainerClickListener: ((Unit) -> Unit)? = null

    init {
        applyAttributes(attrs)
        binding.root.setOnClickListener {
            onContainerClickListener?.invoke(Unit)
        }
    }

    private fun applyAttributes(attrs: AttributeSet?) = with(binding) {
        val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.attrIdSet12, 0, 0)
        try {
            // Each text is set only when its attribute is present; otherwise the layout's own text
            // is kept.
            if (typedArray.hasValue(R.styleable.attrIdSet12_endText)) {
                subtitleText.text = typedArray.getString(R.styleable.attrIdSet12_endText)
            }
            if (typedArray.hasValue(R.styleable.attrIdSet12_titleText)) {
                titleText.text = typedArray.getString(R.styleable.attrIdSet12_titleText)
            }
        } finally {
            typedArray.recycle()
        }
    }

    fun setEndText(endText: String?) {
        binding.subtitleText.text = endText
    }

}
