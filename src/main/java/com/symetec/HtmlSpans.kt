/*
 * Parses an HTML string into a mutable Spannable and restyles it. Every StyleSpan range gets a
 * bold custom typeface span, and every TypefaceSpan range gets a foreground color span taken from
 * the color resource. fromHtml wraps the legacy-mode parse in a SpannableString so spans can be
 * removed and added.
 */
package com.symetec

import android.content.Context
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.TypefaceSpan
import androidx.annotation.ColorRes
import androidx.core.content.res.ResourcesCompat
import com.alnorel.android.libstyle.span.CustomTypefaceSpan

// Replaces style spans with the bold font and typeface spans with the given color
internal fun styleSpannedText(context: Context, string: String, @ColorRes colorRes: Int): Spannable {
    val strongFont = ResourcesCompat.getFont(context, R.font.gilroy_bold)
    // Lambdas make a new span for each range, because setting one span object again moves it
    // instead of adding a second copy.
    val strongFonTypeSpan = { CustomTypefaceSpan(strongFont) }
    val color = context.getColor(colorRes)
    val foregroundColorSpan = { ForegroundColorSpan(color) }
    val span = string.fromHtml()
    val length = span.length
    for (styleSpan in span.getSpans(0, length, StyleSpan::class.java)) {
        val spanStart = span.getSpanStart(styleSpan)
        val spanEnd = span.getSpanEnd(styleSpan)
        span.removeSpan(styleSpan)
        span.setSpan(strongFonTypeSpan(), spanStart, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    for (styleSpan in span.getSpans(0, span.length, TypefaceSpan::class.java)) {
        val spanStart = span.getSpanStart(styleSpan)
        val spanEnd = span.getSpanEnd(styleSpan)
        span.removeSpan(styleSpan)
        span.setSpan(foregroundColorSpan(), spanStart, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    return span
}

internal fun String.fromHtml() = SpannableString(Html.fromHtml(this, Html.FROM_HTML_MODE_LEGACY))
