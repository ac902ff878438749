/*
 * Static setters that write each dependency straight into a field of
 * MotionZoneConfigurationFragment, so those fields must be reachable from this package. The
 * component calls all four in a fixed order during inject; each one only assigns, so whatever the
 * caller passes, null included, is stored as is.
 */
package com.alnorel.android.play.fragments.motionzone;

import javax.inject.Provider;
import com.alnorel.android.play.controllers.PlayController;
import com.alnorel.android.screens.play.pantilt.PtControlsHandler;
import com.alnorel.android.screens.play.pantilt.PtLimitReachedController;

public final class MotionZoneConfigurationFragment_MembersInjector {
  public static void injectViewModelProvider(MotionZoneConfigurationFragment instance,
      Provider<MotionZoneConfigurationViewModel> viewModelProvider) {
    // Stores the provider itself, not a view model, so this call builds nothing.
    instance.viewModelProvider = viewModelProvider;
  }

  public static void injectPlayController(MotionZoneConfigurationFragment instance,
      PlayController playController) {
    instance.playController = playController;
  }

  public static void injectPtControlsHandler(MotionZoneConfigurationFragment instance,
      PtControlsHandler ptControlsHandler) {
    instance.ptControlsHandler = ptControlsHandler;
  }

  public static void injectPtLimitController(MotionZoneConfigurationFragment instance,
      PtLimitReachedController ptLimitController) {
    instance.ptLimitController = ptLimitController;
  }
}
