/*
 * A span that swaps the paint's font family for the given Typeface while keeping the paint's bold
 * or italic style bits. It runs for both measuring and drawing, so text widths match what is
 * drawn.
 */
package com.alnorel.android.libstyle.span

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan

class CustomTypefaceSpan(private val font: Typeface?) : MetricAffectingSpan() {

    // Applies the custom font while keeping the paint's current style.
    private fun applyTypeface(textPaint: TextPaint?) {
        textPaint?.apply {
            this.typeface = Typeface.create(font, textPaint.typeface?.style ?: 0)
        }
    }

    override fun updateDrawState(textPaint: TextPaint?) {
        applyTypeface(textPaint)
    }

    override fun updateMeasureState(textPaint: TextPaint) {
        applyTypeface(textPaint)
    }
}
