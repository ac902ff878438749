package com.alnorel.android.screens.care.fullscreen

import android.content.Context
import android.content.SharedPreferences
import com.hl.symetec.ProvisionChecks
import com.hl.symetec.ProvisionFactory
import com.hl.symetec.ValueProvider

class CareFullscreenVideoActivityModule_ProvideLocalPreferencesFactory(
  private val contextProvider: ValueProvider<Context>
) : ProvisionFactory<SharedPreferences> {
  override
      fun get(): SharedPreferences {
    // The file is named after the activity class and is private to the app. Renaming it abandons
    // values already saved.
    val sharedPreferences = contextProvider.get().getSharedPreferences(
      "com.alnorel.android.screens.care.fullscreen.CareFullscreenVideoActivity",
      Context.MODE_PRIVATE
    )
    ProvisionChecks.checkProvided(sharedPreferences)
    return sharedPreferences
  }
}
