/*
 * Hides the toolbar but keeps its layout space, so the bar's area stays reserved while nothing is
 * drawn there.
 */
package com.alnorel.android.screens.navigation.appbarcustomisation

import android.view.View

class InvisibleToolbarCustomisation(instanceProvider: AppBarCustomizableInstanceProvider) :
    AppBarCustomisation(instanceProvider) {
    override fun show() {
        super.show()
        // This must come after super.show(), which sets the toolbar to VISIBLE; in the other order
        // the toolbar would end up visible.
        instanceProvider.toolbar.visibility = View.INVISIBLE
    }
}
