/*
 * Builds Spannables that style given character ranges of a string, either with a bold font plus a
 * colour or with a colour alone. The single-range and uncoloured variants all funnel into
 * boldRangesWithColor, which wraps the text in a SpannableString and sets spans for each (start,
 * end) pair. highlightRanges does the same but sets only the colour span.
 */
@file:JvmName("BoldSpannableBuilder")

package com.alnorel.android.libstyle.span

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.alnorel.android.libstyle.R.color as Colors
import com.alnorel.android.libstyle.R.font as Fonts

fun boldRange(ctx: Context, text: String, boldStartIndex: Int, boldEndIndex: Int): Spannable {
    return boldRangeWithColor(ctx, text, boldStartIndex, boldEndIndex)
}

fun boldRangeWithColor(ctx: Context,
                       text: String,
                       boldStartIndex: Int,
                       boldEndIndex: Int,
                       @ColorRes highlightColor: Int = Colors.highlight): Spannable {
    return boldRangesWithColor(ctx, text, listOf(boldStartIndex to boldEndIndex), highlightColor)
}

fun boldRanges(ctx: Context, text: String, indexes: List<Pair<Int, Int>>): Spannable {
    return boldRangesWithColor(ctx, text, indexes)
}

/**
 * setSpan reads each pair as start inclusive and end exclusive: for "Hello world", 0 to 5 styles
 * "Hello". An empty list returns the text unstyled; a range past the text or with end before start
 * makes setSpan throw.
 */
fun boldRangesWithColor(ctx: Context, text: String, indexes: List<Pair<Int, Int>>, @ColorRes highlightColor: Int = Colors.highlight): Spannable {
    val spannableString = SpannableString(text)

    indexes.forEach { pair ->

        spannableString.setSpan(CustomTypefaceSpan(ResourcesCompat.getFont(ctx, Fonts.bold)), pair.first, pair.second, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        spannableString.setSpan(ForegroundColorSpan(ContextCompat.getColor(ctx, highlightColor)), pair.first, pair.second, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
    }

    return spannableString
}

fun highlightRanges(ctx: Context, text: String, indexes: List<Pair<Int, Int>>, @ColorRes highlightColor: Int): Spannable {
    val spannableString = SpannableString(text)

    indexes.forEach { pair ->
        spannableString.setSpan(ForegroundColorSpan(ContextCompat.getColor(ctx, highlightColor)), pair.first, pair.second, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
    }

    return spannableString
}
