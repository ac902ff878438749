/*
 * Context extensions that look up color, drawable and dimension resources through ContextCompat,
 * AppCompatResources and Resources.
 */
package com.symetec

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.DimenRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat

fun Context.getColorRes(resource: Int) = ContextCompat.getColor(this, resource)

fun Context.getDrawableRes(resource: Int): Drawable? {
    return AppCompatResources.getDrawable(this, resource)
}

/**
 * Returns the dimension in pixels as an unrounded float.
 */
fun Context.getDimensionRes(@DimenRes dimenRes: Int): Float {
    return resources.getDimension(dimenRes)
}
