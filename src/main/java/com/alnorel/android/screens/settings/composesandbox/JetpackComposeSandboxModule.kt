/*
 * Supplies a new sandbox view model that needs no dependencies, annotated PerFragment.
 */
package com.alnorel.android.screens.settings.composesandbox

import com.alnorel.android.di.PerFragment

object JetpackComposeSandboxModule {
    @PerFragment
    fun provideViewModel() =
        JetpackComposeSandboxViewModel()
}
