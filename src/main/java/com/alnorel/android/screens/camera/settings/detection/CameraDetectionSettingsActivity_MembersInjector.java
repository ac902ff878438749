/*
 * Static helpers that write injected dependencies straight into an activity's fields. One stores a
 * provider for the settings view model; the other stores the analytics event tracker instance.
 */
package com.alnorel.android.screens.camera.settings.detection;

import javax.inject.Provider;
import com.alnorel.android.core.analytics.MixpanelEventTracker;

public final class CameraDetectionSettingsActivity_MembersInjector {

    public static void injectViewModelFactory(CameraDetectionSettingsActivity instance, Provider<CameraDetectionSettingsViewModel> viewModelFactory) {
        instance.viewModelProvider = viewModelFactory;
    }

    public static void injectMixpanelEventTracker(CameraDetectionSettingsActivity instance, MixpanelEventTracker mixpanelEventTracker) {
        instance.mixpanelEventTracker = mixpanelEventTracker;
    }
}
