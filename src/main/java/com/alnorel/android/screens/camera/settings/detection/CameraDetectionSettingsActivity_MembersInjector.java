package com.alnorel.android.screens.camera.settings.detection;

import com.symetec.d48;
import com.symetec.j66;
import com.alnorel.android.core.analytics.MixpanelEventTracker;

/**
 * Fields are assigned directly, so the activity's viewModelProvider and mixpanelEventTracker
 * fields must stay visible to this package with these names and types.
 */
public final class CameraDetectionSettingsActivity_MembersInjector implements j66<CameraDetectionSettingsActivity> {

    public static void injectViewModelFactory(CameraDetectionSettingsActivity instance, d48<CameraDetectionSettingsViewModel> viewModelFactory) {
        instance.viewModelProvider = viewModelFactory;
    }

    public static void injectMixpanelEventTracker(CameraDetectionSettingsActivity instance, MixpanelEventTracker mixpanelEventTracker) {
        instance.mixpanelEventTracker = mixpanelEventTracker;
    }
}
