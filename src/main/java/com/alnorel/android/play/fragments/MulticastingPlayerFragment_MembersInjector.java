/*
 * Two static setters store the play controller and profile repository straight into the fragment's
 * package-visible fields, with no checks and no state.
 */
package com.alnorel.android.play.fragments;

import com.alnorel.android.play.controllers.PlayController;
import com.alnorel.android.repositories.UserProfileRepository;

public final class MulticastingPlayerFragment_MembersInjector {

  public static void injectPlayController(MulticastingPlayerFragment instance,
      PlayController playController) {
    instance.playController = playController;
  }

  public static void injectUserProfileRepository(MulticastingPlayerFragment instance,
      UserProfileRepository userProfileRepository) {
    instance.userProfileRepository = userProfileRepository;
  }
}
