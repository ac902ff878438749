/*
 * Dagger factory that supplies the private SharedPreferences file named after the fullscreen video
 * activity, opened through the Context from its provider.
 */
package com.alnorel.android.screens.care.fullscreen

import android.content.Context
import android.content.SharedPreferences
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class CareFullscreenVideoActivityModule_ProvideLocalPreferencesFactory(
  private val contextProvider: Provider<Context>
) : Factory<SharedPreferences> {
  override
      fun get(): SharedPreferences {
    val sharedPreferences = contextProvider.get().getSharedPreferences(
      "com.alnorel.android.screens.care.fullscreen.CareFullscreenVideoActivity",
      Context.MODE_PRIVATE
    )
    // Throws NullPointerException if getSharedPreferences returned null, rather than handing a
    // null binding to Dagger.
    Preconditions.checkNotNullFromProvides(sharedPreferences)
    return sharedPreferences
  }
}
