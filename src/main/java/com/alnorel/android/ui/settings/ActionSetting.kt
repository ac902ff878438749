/*
 * Provides a clickable settings row that inflates a title layout into itself. When XML attributes
 * are given, it sets the title text and the enabled state from them, and the enabled state
 * defaults to true.
 */
package com.alnorel.android.ui.settings

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.alnorel.android.R

class ActionSetting @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet?,
    defStyleAttr: Int = 0
) : LinearLayout(context, attributeSet, defStyleAttr) {

    private val titleView: TextView

    init {
        // Row styling runs before inflation, so the layout's children are added to an already
        // horizontal, vertically centred container.
        applyRowStyle(this)
        View.inflate(context, R.layout.widget_setting_action, this)
        titleView = findViewById(R.id.title_view)
        if (attributeSet != null) {
            val pallet = context.theme.obtainStyledAttributes(attributeSet, R.styleable.attrIdSet9, 0, 0)
            try {
                titleView.text = pallet.getString(R.styleable.attrIdSet9_setTitle)
                isEnabled = pallet.getBoolean(R.styleable.attrIdSet9_setEnabled, true)
            } finally {
                pallet.recycle()
            }
        }
    }
}
