/*
 * Makes the app bar fully opaque when shown: it draws system bar backgrounds with a black status
 * bar, sets the toolbar background alpha to 255 and makes the topmost title view fully visible.
 */
package com.alnorel.android.screens.navigation.appbarcustomisation

import android.view.WindowManager
import androidx.core.content.ContextCompat
import com.alnorel.android.R
import com.alnorel.android.helpers.findTopmostTitleView

class OpaqueAppBarCustomisation(instanceProvider: AppBarCustomizableInstanceProvider) :
    AppBarCustomisation(instanceProvider) {
    override fun show() {
        super.show()
        val window = instanceProvider.getWindow()
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.statusBarColor = ContextCompat.getColor(window.context, R.color.black)
        val toolbar = instanceProvider.toolbar
        // mutate() gives this toolbar its own drawable state, so changing alpha does not change
        // other views that share the same background drawable.
        toolbar.background.mutate().alpha = 255
        //Ensure that text is visible.
        findTopmostTitleView(toolbar)?.alpha = 1f
    }
}
