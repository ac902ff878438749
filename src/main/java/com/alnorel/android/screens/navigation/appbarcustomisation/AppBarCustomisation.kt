package com.alnorel.android.screens.navigation.appbarcustomisation

import android.view.View
import androidx.annotation.CallSuper

/**
 * Implementations of [AppBarCustomisation] must:
 * - Apply customisation on invocation of [show].
 *
 * @param instanceProvider instance provider of [AppBarCustomizable]
 */
abstract class AppBarCustomisation(
    protected val instanceProvider: AppBarCustomizableInstanceProvider
) {
    /**
     * Applies customization.
     * Subcalss implementations may perform *additional* actions.
     */
    @CallSuper
    open fun show() {
        // Subclasses call this first and then override visibility or alpha, so anything set here
        // can be replaced by them.
        instanceProvider.toolbar.visibility = View.VISIBLE
    }

    /**
     * Computes value of alpha based on [cumulativeScrollY] and [finalScrollActionDp].
     * [cumulativeScrollY] is used along with [finalScrollActionDp] to compute alpha as `[cumulativeScrollY]/[finalScrollActionDp] * [maxAlpha]`
     * Result of computation is clamped to `[[minAlpha], [maxAlpha]]` range.
     */
    fun clampedAlpha(finalScrollActionDp: Int, cumulativeScrollY: Int, minAlpha: Int = 0, maxAlpha: Int = 255): Int {
        // Example: finalScrollActionDp = 200, cumulativeScrollY = 50 gives 50 / 200 * 255 = 63.75,
        // rounded to 64. abs() makes negative scroll give the same alpha as positive. A zero
        // finalScrollActionDp gives 255 for a non-zero scroll and 0 for zero scroll.
        val alpha = Math.rint(Math.abs(cumulativeScrollY / finalScrollActionDp.toDouble() * maxAlpha)).toInt()
        // Caps alpha at maxAlpha once scroll passes finalScrollActionDp, e.g. 400 / 200 * 255 =
        // 510 becomes 255.
        return alpha.coerceIn(minAlpha, maxAlpha)
    }
}
