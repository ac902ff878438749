/*
 * Activity-scoped component declaring nothing but an empty Factory interface.
 */
package com.alnorel.android.screens.care.fullscreen

import com.alnorel.android.di.PerActivity

@PerActivity
interface CareFullscreenVideoActivityComponent {

    interface Factory
}
