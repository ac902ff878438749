/*
 * Assigns the AlexaRepository directly to the view model's field, so that field must be visible
 * within this package.
 */
package com.alnorel.android.avs.authentication;

import com.alnorel.android.core.avs.AlexaRepository;

public final class AlexaAuthenticationViewModel_MembersInjector {
  public static void injectAlexaRepository(AlexaAuthenticationViewModel instance,
      AlexaRepository alexaRepository) {
    instance.alexaRepository = alexaRepository;
  }
}
