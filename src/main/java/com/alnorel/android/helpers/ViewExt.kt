/*
 * Extension helpers for Android views: they swap or tint the background drawable, run a delayed
 * action tied to the view's lifecycle owner, toggle visibility, and derive visible and hidden
 * percentages from the view's top offset and height.
 */
package com.alnorel.android.helpers

import android.content.res.ColorStateList
import android.graphics.drawable.RippleDrawable
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.coroutineScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import com.symetec.ServiceDefaults
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The current background is both the ripple's content and its mask, so the ripple is clipped to
 * that drawable's shape.
 */
fun View.setRippleColor(@ColorRes rippleColorId: Int = com.alnorel.android.R.color.ripple_material_dark) {
    val colorStateList = ColorStateList.valueOf(ContextCompat.getColor(context, rippleColorId))
    background = RippleDrawable(colorStateList, background, background)
}

/**
 * Returns null and schedules nothing when no lifecycle owner is found, for example before the view
 * is attached; otherwise the job is cancelled with the owner's lifecycle, so block does not run
 * after destroy.
 */
fun View.delayOnLifecycle(
    duration: Long,
    dispatcher: CoroutineDispatcher = ServiceDefaults.mainContext,
    block: () -> Unit
): Job? = findViewTreeLifecycleOwner()?.let { lifecycleOwner ->
    lifecycleOwner.lifecycle.coroutineScope.launch(dispatcher) {
        delay(duration)
        block()
    }
}

/**
 * Drops the view-level background tint (e.g. a theme's button tint), so the background drawable's
 * own tint shows.
 */
fun View.clearBackgroundTint() {
    backgroundTintList = null
}

fun View.setBackgroundTint(@ColorInt tintColor: Int) {
    // mutate() stops the tint from reaching other views that share this drawable's state;
    // background must be non-null.
    background = background.mutate().apply { setTint(tintColor) }
}

// Share of the view's height still shown when its top moves above zero, clamped to 0..100.
val View.visiblePercent get() = ((height + top).toFloat() / height * 100).toInt().coerceIn(0, 100)

/**
 * With height 200 and top -50, visiblePercent is 75, so this gives 25.
 */
val View.hiddenPercent get() = (100 - visiblePercent).coerceIn(0, 100)

fun View.setVisibleOrHidden(isVisible: Boolean) {
    // INVISIBLE rather than GONE, so the hidden view keeps its layout space.
    visibility = if (isVisible) View.VISIBLE else View.INVISIBLE
}
