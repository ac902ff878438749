package com.alnorel.android.screens.navigation.appbarcustomisation

/**
 *
 * Implementations of [AppBarCustomizable] must:
 * - Apply [AppBarCustomisation] on call to [applyCustomisation].
 */
interface AppBarCustomizable {
    /**
     * Call to this method must result in applying given [customisation]
     */
    fun applyCustomisation(customisation: AppBarCustomisation)
}
