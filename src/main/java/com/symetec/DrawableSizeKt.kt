/*
 * Helpers that convert a Drawable's intrinsic size to a Compose Size and give lazy access to a
 * main-thread Handler.
 */
package com.symetec

import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import androidx.compose.ui.geometry.Size

/**
 * A negative dimension, such as -1 for no intrinsic size, yields Size.Unspecified.
 */
internal fun Drawable.intrinsicSize(): Size = if (intrinsicWidth >= 0 && intrinsicHeight >= 0) {
    Size(intrinsicWidth.toFloat(), intrinsicHeight.toFloat())
} else {
    Size.Unspecified
}

internal val mainHandler: Handler by lazy(LazyThreadSafetyMode.NONE) { Handler(Looper.getMainLooper()) }
