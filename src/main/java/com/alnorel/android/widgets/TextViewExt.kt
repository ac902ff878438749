/*
 * Two TextView extensions. The first paints the text with a linear gradient between two color
 * resources. The second replaces a character range of the current text with a drawable that is
 * sized to the font and tinted to the text color.
 */
package com.alnorel.android.widgets

import android.graphics.LinearGradient
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.DynamicDrawableSpan
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat

fun TextView.applyGradientTextColor(@ColorRes startColorRes: Int, @ColorRes endColorRes: Int) {
    val start = ContextCompat.getColor(context, startColorRes)
    val end = ContextCompat.getColor(context, endColorRes)

    // The width and height are read when this runs, so a call before layout gives a zero-size
    // gradient. CLAMP repeats the end colors beyond the diagonal from (0,0) to (width,height).
    val textShader: Shader = LinearGradient(
        0f, 0f, width.toFloat(), height.toFloat(),
        start, end, Shader.TileMode.CLAMP)
    paint.shader = textShader
}

fun TextView.addDrawableSpan(@DrawableRes drawableRes: Int, alignmentType: Int, start: Int, end: Int, scale: Float = 0.5f): TextView {
    val textView = this
    @Suppress("FoldInitializerAndIfToElvis")
    val drawableSpan = object : DynamicDrawableSpan(alignmentType) {
        override fun getDrawable(): Drawable {
            // mutate() gives this span its own drawable state, so setting the bounds and tint does
            // not change other users of the same resource.
            val d = ContextCompat.getDrawable(textView.context, drawableRes)?.mutate()?.apply {
                val displayFontHeight = (textView.paint.fontMetrics.bottom - textView.paint.fontMetrics.top) * scale
                // The height is a scale fraction of the font's top-to-bottom span, and the width
                // keeps the aspect ratio. For example, a 25 px font span at scale 0.5 gives 12.5;
                // a 48x24 intrinsic drawable becomes 12.5/24*48 = 25 wide and 12 tall.
                setBounds(0, 0, ((displayFontHeight / intrinsicHeight) * intrinsicWidth).toInt(), displayFontHeight.toInt())
                DrawableCompat.setTint(this, textView.currentTextColor)
            }
            return d ?: throw IllegalArgumentException("Provided drawable doesn't exist!")
        }
    }

    val styledText: Spannable = SpannableString.valueOf(textView.text)
    // DynamicDrawableSpan is a replacement span, so the characters from start to end are drawn as
    // the drawable. INCLUSIVE_INCLUSIVE makes text inserted at either edge join the span.
    styledText.setSpan(drawableSpan, start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE)

    textView.text = styledText

    // Returns the same view, so calls can be chained.
    return textView
}
