/*
 * Dagger factory that creates a new NpsStepsFactory per get() call from the Context provider's
 * current value.
 */
package com.alnorel.android.screens.announcement

import android.content.Context

import dagger.internal.Factory
import javax.inject.Provider
import com.alnorel.android.screens.announcement.survey.NpsStepsFactory

public class HomeAnnouncementModule_ProvideNpsStepsFactoryFactory(
  private val contextProvider: Provider<Context>,
) : Factory<NpsStepsFactory> {
  override fun `get`(): NpsStepsFactory {
    val context = contextProvider.`get`()
    return NpsStepsFactory(context)
  }
}
