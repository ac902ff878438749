package com.alnorel.android.screens.navigation.appbarcustomisation

import android.view.View
import android.view.WindowManager
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.alnorel.android.helpers.findTopmostTitleView

/**
 * Applies customisation that ajusts toolbar's background alpha based on [view] scroll position.
 * [finalScrollActionDp] is used along with current scroll position to compute alpha as `[scrollY]/[finalScrollActionDp] * 255`,
 * where [scrollY] is current Y coordinate of [view] scroll position.
 * Result of alpha computation is assigned to toolbar's background and to its top-most title view.
 */
class NestedScrollViewScrollAwareCustomisation(
    instanceProvider: AppBarCustomizableInstanceProvider,
    private val finalScrollActionDp: Int,
    private val view: View,
    @ColorRes
    private val statusBarColorRes: Int
) : AppBarCustomisation(instanceProvider) {
    override fun show() {
        super.show()
        val window = instanceProvider.getWindow()
        // The status bar colour only takes effect while the window draws system bar backgrounds
        // and the translucent status flag is cleared.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.statusBarColor = ContextCompat.getColor(window.context, statusBarColorRes)
        val toolbar = instanceProvider.toolbar
        // mutate() gives this toolbar its own drawable state, so the alpha change does not reach
        // other views sharing the same background.
        toolbar.background.mutate().alpha = 0
        // Replaces any scroll listener already set on view. scrollY is the absolute position, so
        // scrolling back to the top restores alpha 0.
        view.setOnScrollChangeListener { _, _, scrollY, _, _ ->
            val alpha = clampedAlpha(finalScrollActionDp, scrollY)
            // Uses the drawable mutated above.
            toolbar.background.alpha = alpha
            //Text on top-most view should become visible when enough alpha is present.
            findTopmostTitleView(toolbar)?.apply {
                // Maps 0..255 to 0f..1f, e.g. 128 gives about 0.5.
                this.alpha = alpha / 255f
            }
        }
    }
}
