package com.alnorel.android.screens.navigation.appbarcustomisation

import android.view.View
import android.view.WindowManager
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.alnorel.android.helpers.findTopmostTitleView

/**
 * Applies customisation that ajusts toolbar's background alpha based on cumulative scroll of [scrollView].
 * [scrollActionDp] is used along with [cumulativeScrollY] to compute alpha as `[cumulativeScrollY]/[scrollActionDp] * 255`,
 * where [cumulativeScrollY] accumulates the last argument passed to [View.OnScrollChangeListener.onScrollChange].
 * Result of alpha computation is assigned to toolbar's background and to its top-most title view.
 */
class RecyclerViewScrollAwareCustomisation(
    instanceProvider: AppBarCustomizableInstanceProvider,
    scrollActionDp: Int,
    scrollView: View,
) : AppBarCustomisation(instanceProvider) {

    /**
     * The view whose scroll changes feed [cumulativeScrollY].
     */
    private var scrollView: View = scrollView
    /**
     * When this stays 0, any non-zero total gives alpha 255 and a zero total gives 0.
     */
    private var scrollActionDp: Int = scrollActionDp
    @ColorRes
    private var statusBarColorRes: Int = 0
    /**
     * Running total that show() never resets, so a second show() continues from the previous
     * total.
     */
    private var cumulativeScrollY: Int = 0

    override fun show() {
        super.show()
        val window = instanceProvider.getWindow()
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        if (statusBarColorRes != 0) {
            window.statusBarColor = ContextCompat.getColor(window.context, statusBarColorRes)
        }
        val toolbar = instanceProvider.toolbar
        toolbar.background.mutate().alpha = 0
        // Replaces any scroll listener already set on scrollView.
        scrollView.setOnScrollChangeListener { _, _, _, _, scrolledY ->
            cumulativeScrollY += scrolledY
            val alpha = clampedAlpha(scrollActionDp, cumulativeScrollY)
            toolbar.background.alpha = alpha
            //Text on top-most view should become visible when enough alpha is present.
            findTopmostTitleView(toolbar)?.apply {
                // Maps 0..255 to 0f..1f so the title fades in together with the background.
                this.alpha = alpha / 255f
            }
        }
    }
}
