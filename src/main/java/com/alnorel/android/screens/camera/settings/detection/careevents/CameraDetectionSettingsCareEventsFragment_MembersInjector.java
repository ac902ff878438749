package com.alnorel.android.screens.camera.settings.detection.careevents;

import javax.inject.Provider;

/**
 * Sets the view model provider on the fragment; the fragment builds its view model from it lazily.
 */
public final class CameraDetectionSettingsCareEventsFragment_MembersInjector {
  public static void injectViewModelProvider(CameraDetectionSettingsCareEventsFragment instance,
      Provider<CameraDetectionSettingsCareEventsViewModel> viewModelProvider) {
    instance.viewModelProvider = viewModelProvider;
  }
}
