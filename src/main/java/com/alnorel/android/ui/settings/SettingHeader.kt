/*
 * Shows a settings section header: it inflates a title layout into a frame and, when XML
 * attributes exist, copies the title string into it.
 */
package com.alnorel.android.ui.settings

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.alnorel.android.R

class SettingHeader @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet?,
    defStyleAttr: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr) {

    private val titleView: TextView

    init {
        View.inflate(context, R.layout.widget_setting_header, this)
        titleView = findViewById(R.id.title_view)
        if (attributeSet != null) {
            val pallet = context.theme.obtainStyledAttributes(attributeSet, R.styleable.attrIdSet9, 0, 0)
            try {
                // A missing title attribute yields null, which leaves the title empty.
                titleView.text = pallet.getString(R.styleable.attrIdSet9_setTitle)
            } finally {
                // Recycling in finally returns the typed array even if reading throws.
                pallet.recycle()
            }
        }
    }
}
