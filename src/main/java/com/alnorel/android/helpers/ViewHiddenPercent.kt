package com.alnorel.android.helpers

import android.graphics.Rect
import android.view.View

/**
 * How much of this view's height is clipped away by its parents, from 0 (fully shown) to 100
 * (fully hidden).
 */
fun View.getHiddenPercent(): Int {
    if (height == 0) return 0
    val visibleRect = Rect()
    if (!getLocalVisibleRect(visibleRect)) return 100
    return (height - visibleRect.height()) * 100 / height
}
