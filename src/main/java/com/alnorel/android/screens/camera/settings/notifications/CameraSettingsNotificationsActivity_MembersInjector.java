/*
 * Fills the presenter field of a CameraSettingsNotificationsActivity from a supplied provider.
 * create builds the injector around that provider, and each injectMembers call pulls one presenter
 * from it and assigns it to the activity.
 */
package com.alnorel.android.screens.camera.settings.notifications;

import dagger.MembersInjector;

import com.alnorel.android.screens.camera.settings.base.petc.CameraSettingsPetcCareContract;

import javax.inject.Provider;

public final class CameraSettingsNotificationsActivity_MembersInjector implements MembersInjector<CameraSettingsNotificationsActivity> {
    /**
     * Fixed to true in the static block, so the constructor's null-provider check never throws.
     */
    private static final boolean $assertionsDisabled;
    private final Provider<CameraSettingsPetcCareContract.Presenter> presenterProvider;

    static {
        $assertionsDisabled = true;
    }

    @Override // dagger.MembersInjector
    public final void injectMembers(CameraSettingsNotificationsActivity cameraSettingsNotificationsActivity) {
        // A null target fails fast, before the provider is touched.
        if (cameraSettingsNotificationsActivity == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Whether repeated calls get a new presenter or the same one depends on the provider
        // passed to create.
        cameraSettingsNotificationsActivity.presenter = this.presenterProvider.get();
    }

    private CameraSettingsNotificationsActivity_MembersInjector(Provider<CameraSettingsPetcCareContract.Presenter> provider) {
        if (!$assertionsDisabled && provider == null) {
            throw new AssertionError();
        }
        this.presenterProvider = provider;
    }

    public static MembersInjector<CameraSettingsNotificationsActivity> create(Provider<CameraSettingsPetcCareContract.Presenter> provider) {
        return new CameraSettingsNotificationsActivity_MembersInjector(provider);
    }
}
