/*
 * A text view that draws itself as a badge from a BadgeUiModel, setting its text, text color and
 * background in one call.
 */
package com.alnorel.android.screens.petservices.core.ui.petserviceview

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.alnorel.android.R

class BadgeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    fun setBadge(badge: BadgeUiModel) {
        // A null title shows an empty badge and does not keep the old text.
        text = badge.title.orEmpty()
        val textColor: Int
        val bgDrawable: Int

        when (badge.type) {
            BadgeType.DANGER -> {
                textColor = R.color.global_chardonnary_darker_hex
                bgDrawable = R.drawable.badge_bg_danger
            }
            BadgeType.SUCCESS -> {
                textColor = R.color.global_atlantis_darker_hex
                bgDrawable = R.drawable.badge_bg_success
            }
            else -> {
                textColor = R.color.global_helena_darker_hex
                bgDrawable = R.drawable.badge_bg_primary
            }
        }

        setTextColor(ContextCompat.getColor(context, textColor))
        background = ContextCompat.getDrawable(context, bgDrawable)
        // Removes the font's extra top and bottom padding around the text.
        includeFontPadding = false
    }
}
