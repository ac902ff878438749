/*
 * Fades the pet services toolbar in as the given view scrolls. show() first makes the toolbar
 * background and topmost title fully transparent. It then sets a scroll listener on view that
 * recomputes alpha from scrollY on each change. The same integer alpha is applied to the
 * background drawable directly and, divided by 255, to the title.
 */
package com.alnorel.android.screens.petservices.core.ui

import android.view.View
import com.google.android.material.appbar.MaterialToolbar
import com.alnorel.android.helpers.findTopmostTitleView
import com.alnorel.android.screens.navigation.appbarcustomisation.AppBarCustomisation
import com.alnorel.android.screens.navigation.appbarcustomisation.AppBarCustomizableInstanceProvider

/**
 * finalScrollActionDp is passed to clampedAlpha as the height used to fade the toolbar in on
 * scroll.
 */
internal class ServicesAppBarCustomisation(
    instanceProvider: AppBarCustomizableInstanceProvider,
    private val finalScrollActionDp: Int,
    private val view: View,
) : AppBarCustomisation(instanceProvider) {
    override fun show() {
        super.show()
        val toolbar = instanceProvider.toolbar
        toolbar.background.alpha = ALPHA_HIDDEN
        val title = findTopmostTitleView(toolbar)
        title?.alpha = ALPHA_HIDDEN.toFloat() / ALPHA_DENOMINATOR
        // Replaces any scroll listener already set on view.
        view.setOnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            updateToolbarAlpha(
                this,
                toolbar,
                v,
                scrollX,
                scrollY,
                oldScrollX,
                oldScrollY
            )
        }
    }

    private fun updateToolbarAlpha(
        customisation: ServicesAppBarCustomisation,
        toolbar: MaterialToolbar,
        view: View,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
        val headbandHeight = customisation.finalScrollActionDp
        val alpha = customisation.clampedAlpha(
            headbandHeight,
            scrollY
        )
        toolbar.background.alpha = alpha
        // The title is looked up again on every scroll and skipped if none is found.
        findTopmostTitleView(toolbar)?.let {
            // Drawable alpha runs 0..255 while View alpha runs 0..1, so 128 becomes about 0.5.
            it.alpha = alpha.toFloat() / ALPHA_DENOMINATOR
        }
    }

    private companion object {
        private const val ALPHA_HIDDEN = 0
        private const val ALPHA_DENOMINATOR = 255.0f
    }
}
