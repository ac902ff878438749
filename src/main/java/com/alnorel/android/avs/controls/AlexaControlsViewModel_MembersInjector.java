/*
 * Assigns the AlexaRepository straight to the controls view model's field with no null check, so
 * that field must stay package-visible.
 */
package com.alnorel.android.avs.controls;

import com.alnorel.android.core.avs.AlexaRepository;

public final class AlexaControlsViewModel_MembersInjector {
  public static void injectAlexaRepository(AlexaControlsViewModel instance,
      AlexaRepository alexaRepository) {
    instance.alexaRepository = alexaRepository;
  }
}
