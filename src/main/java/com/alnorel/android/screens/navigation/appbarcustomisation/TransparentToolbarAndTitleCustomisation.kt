/*
 * Hides the toolbar's background and title while keeping the toolbar visible and the status bar
 * black.
 */
package com.alnorel.android.screens.navigation.appbarcustomisation

import android.view.WindowManager
import androidx.core.content.ContextCompat
import com.alnorel.android.R
import com.alnorel.android.helpers.findTopmostTitleView

class TransparentToolbarAndTitleCustomisation(instanceProvider: AppBarCustomizableInstanceProvider) :
    AppBarCustomisation(instanceProvider) {
    override fun show() {
        super.show()
        val window = instanceProvider.getWindow()
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // Adding FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS and clearing translucent status are both needed
        // for the statusBarColor set next to take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.statusBarColor = ContextCompat.getColor(window.context, R.color.black)
        val toolbar = instanceProvider.toolbar
        toolbar.background.mutate().alpha = 0
        // Alpha 0f hides the title text along with the background, so no text floats over the
        // content.
        findTopmostTitleView(toolbar)?.alpha = 0f
    }
}
