/*
 * Gives a LinearLayout the shared settings-row look: horizontal, vertically centred and clickable,
 * with its minimum height and background taken from resources.
 */
package com.alnorel.android.ui.settings

import android.view.Gravity
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.alnorel.android.R

fun applyRowStyle(view: LinearLayout) = with(view) {
    gravity = Gravity.CENTER_VERTICAL
    orientation = LinearLayout.HORIZONTAL
    minimumHeight = resources.getDimensionPixelOffset(R.dimen.setting_min_height)
    background = ContextCompat.getDrawable(context, R.drawable.background_setting)
    isClickable = true
}
