/*
 * Static setters that write each dependency straight into DevicePreviewActivity's fields, which
 * therefore must be visible from this package. The component calls them in inject, passing the
 * view model as a Provider so that its construction waits until the activity calls get().
 */
package com.alnorel.android.screens.preview;

import javax.inject.Provider;
import com.alnorel.android.screens.preview.timeline.MenuOrchestrator;
import com.alnorel.android.screens.settings.GameEffectsHelper;

public final class DevicePreviewActivity_MembersInjector {
    public static void injectMenuOrchestrator(DevicePreviewActivity devicePreviewActivity, MenuOrchestrator menuOrchestrator) {
        devicePreviewActivity.menuOrchestrator = menuOrchestrator;
    }

    public static void injectGameEffectsHelper(DevicePreviewActivity devicePreviewActivity, GameEffectsHelper gameEffectsHelper) {
        devicePreviewActivity.gameEffectsHelper = gameEffectsHelper;
    }

    public static void injectViewModel(DevicePreviewActivity devicePreviewActivity, Provider<DevicePreviewViewModel> viewModelProvider) {
        devicePreviewActivity.viewModelProvider = viewModelProvider;
    }
}
