/*
 * Supplies the window and toolbar that each app bar customisation changes when shown.
 */
package com.alnorel.android.screens.navigation.appbarcustomisation

import android.view.Window
import com.google.android.material.appbar.MaterialToolbar

interface AppBarCustomizableInstanceProvider {
    fun getWindow(): Window
    val toolbar: MaterialToolbar
}
