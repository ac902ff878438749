/*
 * Declares injection of dependencies into the sandbox fragment under the PerFragment scope.
 */
package com.alnorel.android.screens.settings.composesandbox

import com.alnorel.android.di.PerFragment

@PerFragment
interface JetpackComposeSandboxComponent {
    fun inject(fragment: JetpackComposeSandboxFragment)
}
