/*
 * Scopes injection for the smart detection fragment to one activity. `Factory` builds the
 * component from the application component and the fragment's `Arguments`.
 */
package com.alnorel.android.setup.screens.finish.caresettings

import com.alnorel.android.AlnorelApplicationComponent
import com.alnorel.android.di.PerActivity

@PerActivity
internal interface EnableSmartDetectionComponent {
  fun inject(enableSmartDetectionFragment: EnableSmartDetectionFragment)

  /**
   * As a `fun interface`, the factory can be supplied as a lambda.
   */
  fun interface Factory {
    fun create(
      alnorelApplicationComponent: AlnorelApplicationComponent,
      args: EnableSmartDetectionFragment.Arguments
    ): EnableSmartDetectionComponent
  }
}
