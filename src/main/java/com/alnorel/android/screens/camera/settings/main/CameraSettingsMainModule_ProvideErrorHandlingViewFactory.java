/*
 * Supplies the ErrorHandlingView to Dagger by asking CameraSettingsMainModule for one built from
 * the fragment. get resolves the fragment provider on each call and delegates to the static
 * method, and a null from the module throws in checkNotNullFromProvides.
 */
package com.alnorel.android.screens.camera.settings.main;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.screens.ErrorHandlingView;

public final class CameraSettingsMainModule_ProvideErrorHandlingViewFactory
        implements Factory<ErrorHandlingView> {
    private final Provider<CameraSettingsMainFragment> fragmentProvider;

    public CameraSettingsMainModule_ProvideErrorHandlingViewFactory(
            Provider<CameraSettingsMainFragment> fragmentProvider) {
        this.fragmentProvider = fragmentProvider;
    }

    public static CameraSettingsMainModule_ProvideErrorHandlingViewFactory create(
            Provider<CameraSettingsMainFragment> fragmentProvider) {
        return new CameraSettingsMainModule_ProvideErrorHandlingViewFactory(fragmentProvider);
    }

    /**
     * Shared by get and by direct callers, so both paths apply the same null check.
     */
    public static ErrorHandlingView provideErrorHandlingView(CameraSettingsMainFragment fragment) {
        return Preconditions.checkNotNullFromProvides(
                CameraSettingsMainModule.INSTANCE.provideErrorHandlingView(fragment));
    }

    @Override
    public ErrorHandlingView get() {
        return provideErrorHandlingView(fragmentProvider.get());
    }
}
