/*
 * Applies styling bundles to TextViews. One function resolves up to four compound drawables with
 * their size, tint and padding. Another turns an IconForm into such a bundle for one side of a
 * VectorTextView. The third sets text, size, colour, typeface, movement method and autosizing from
 * a TextForm. None of them keep state; they change only the view they are called on.
 */
package com.symetec

import android.text.Html
import android.text.Spanned
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.widget.TextViewCompat
import com.skydoves.balloon.vectortext.VectorTextView

fun TextView.applyVectorTextViewParams(vectorTextViewParams: VectorTextViewParams) {
    // Height order: iconHeight, then heightRes, then squareSizeRes, with resources read as pixel
    // sizes; null if none is set.
    val h =
        vectorTextViewParams.iconHeight ?: (vectorTextViewParams.heightRes?.toInt()?.let { context.resources.getDimensionPixelSize(it) }
            ?: vectorTextViewParams.squareSizeRes?.toInt()?.let { context.resources.getDimensionPixelSize(it) })
    // Same order for width using widthRes, so squareSizeRes fills in only a side that has no
    // specific value.
    val w =
        vectorTextViewParams.iconWidth ?: (vectorTextViewParams.widthRes?.toInt()?.let { context.resources.getDimensionPixelSize(it) }
            ?: vectorTextViewParams.squareSizeRes?.toInt()?.let { context.resources.getDimensionPixelSize(it) })
    val l =
        (if (vectorTextViewParams.drawableStart != null) vectorTextViewParams.drawableStart else vectorTextViewParams.drawableStartRes?.let { AppCompatResources.getDrawable(context, it) })
            ?.let { it.resize(context, w, h) }
            ?.let { it.tint(vectorTextViewParams.tintColor) }
    val r =
        (if (vectorTextViewParams.drawableEnd != null) vectorTextViewParams.drawableEnd else vectorTextViewParams.drawableEndRes?.let { AppCompatResources.getDrawable(context, it) })
            ?.let { it.resize(context, w, h) }
            ?.let { it.tint(vectorTextViewParams.tintColor) }
    val b =
        (if (vectorTextViewParams.drawableBottom != null) vectorTextViewParams.drawableBottom else vectorTextViewParams.drawableBottomRes?.let { AppCompatResources.getDrawable(context, it) })
            ?.let { it.resize(context, w, h) }
            ?.let { it.tint(vectorTextViewParams.tintColor) }
    val t =
        (if (vectorTextViewParams.drawableTop != null) vectorTextViewParams.drawableTop else vectorTextViewParams.drawableTopRes?.let { AppCompatResources.getDrawable(context, it) })
            ?.let { it.resize(context, w, h) }
            ?.let { it.tint(vectorTextViewParams.tintColor) }
    // setCompoundDrawablesWithIntrinsicBounds takes absolute left, top, right, bottom, so in RTL
    // the end drawable goes left and the start drawable goes right.
    if (vectorTextViewParams.isRtlLayout) {
        setCompoundDrawablesWithIntrinsicBounds(r, t, l, b)
    } else {
        setCompoundDrawablesWithIntrinsicBounds(l, t, r, b)
    }
    // A pixel padding wins over the resource; if both are null the current padding is kept.
    vectorTextViewParams.compoundDrawablePadding?.let { i -> compoundDrawablePadding = i.toInt() }
        ?: vectorTextViewParams.compoundDrawablePaddingRes?.let { i -> compoundDrawablePadding = context.resources.getDimensionPixelSize(i) }
    // Always assigned, so a null description replaces any earlier one.
    contentDescription = vectorTextViewParams.contentDescription
}

fun VectorTextView.applyIconForm(iconForm: IconForm) {
    // Does nothing when drawable is null, even if drawableRes is set.
    iconForm.drawable?.let {
        val width = iconForm.iconWidth
        val height = iconForm.iconHeight
        val space = iconForm.iconSpace
        val description = iconForm.iconContentDescription

        setDrawableTextViewParams(
            VectorTextViewParams(
                contentDescription = description,
                compoundDrawablePadding = space,
                iconWidth = width,
                iconHeight = height,
                tintColor = iconForm.iconColor.takeIf { color -> color != Int.MIN_VALUE }
            ).apply {
                // Only the side chosen by iconGravity receives the drawable and its resource id;
                // the other sides are not set here.
                when (iconForm.iconGravity) {
                    IconGravity.START -> {
                        drawableStart = iconForm.drawable
                        drawableStartRes = iconForm.drawableRes
                    }

                    IconGravity.TOP -> {
                        drawableTop = iconForm.drawable
                        drawableTopRes = iconForm.drawableRes
                    }

                    IconGravity.BOTTOM -> {
                        drawableBottom = iconForm.drawable
                        drawableBottomRes = iconForm.drawableRes
                    }

                    IconGravity.END -> {
                        drawableEnd = iconForm.drawable
                        drawableEndRes = iconForm.drawableRes
                    }
                }
            })
    }
}

fun TextView.applyTextForm(textForm: TextForm) {
    // The HTML branch parses text.toString(), so any spans already on textForm.text are dropped
    // there.
    text =  if (textForm.textIsHtml) fromHtml(textForm.text.toString()) else textForm.text
    textSize = textForm.textSize
    gravity = textForm.textGravity
    setTextColor(textForm.textColor)
    includeFontPadding = textForm.includeFontPadding
    // Adds that many pixels between lines while keeping the 1.0 multiplier.
    textForm.lineSpacing?.let { extra -> setLineSpacing(extra.toFloat(), 1.0f) }
    textForm.letterSpacing?.let { letterSpacing = it.toFloat() }
    val typeface = textForm.textTypeface
    // An explicit typeface replaces the current one; otherwise textStyle, for example bold, is
    // applied to the current typeface.
    if (typeface != null) {
        this.typeface = typeface
    } else {
        setTypeface(this.typeface, textForm.textStyle)
    }
    val movementMethod = textForm.movementMethod
    // When null, any movement method set earlier stays in place.
    if (movementMethod != null) {
        setMovementMethod(movementMethod)
    }
    // Uniform autosizing with step 1 in unit 1 (TypedValue.COMPLEX_UNIT_DIP); sizes are truncated,
    // so 12.7 becomes 12. A false flag does not turn off autosizing that is already enabled.
    if (textForm.autoSizeEnabled) {
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
            this,
            textForm.minTextSize.toInt(),
            textForm.maxTextSize.toInt(),
            1,
            1
        )
    }
}

private fun fromHtml(text: String): Spanned {
    // This flags overload of Html.fromHtml needs API level 24 or higher.
    return Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY)
}
