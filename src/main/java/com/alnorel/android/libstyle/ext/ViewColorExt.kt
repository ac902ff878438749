package com.alnorel.android.libstyle.ext

import android.content.res.ColorStateList
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.alnorel.android.R
import com.google.android.material.color.MaterialColors

/**
 * Shows a status text in the error colour when [isColored] (a locked camera), else in the theme's
 * secondary text colour.
 */
fun TextView.setColor(isColored: Boolean) {
    setTextColor(
        if (isColored) ContextCompat.getColor(context, R.color.error_color)
        else MaterialColors.getColor(this, android.R.attr.textColorSecondary)
    )
}

/**
 * Tints a status icon with the error colour when [isColored] (a locked camera), else shows it
 * untinted.
 */
fun ImageView.setColor(isColored: Boolean) {
    imageTintList = if (isColored) ColorStateList.valueOf(ContextCompat.getColor(context, R.color.error_color)) else null
}
