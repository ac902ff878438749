/*
 * Supplies the IProgressView to Dagger from CameraSettingsMainModule.provideProgressView, given
 * the fragment. get reads the fragment provider on each call, delegates to the static method and
 * throws if the module returns null.
 */
package com.alnorel.android.screens.camera.settings.main;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.screens.IProgressView;

public final class CameraSettingsMainModule_ProvideIProgressViewFactory implements Factory<IProgressView> {
    private final Provider<CameraSettingsMainFragment> fragmentProvider;

    public CameraSettingsMainModule_ProvideIProgressViewFactory(Provider<CameraSettingsMainFragment> fragmentProvider) {
        this.fragmentProvider = fragmentProvider;
    }

    public static CameraSettingsMainModule_ProvideIProgressViewFactory create(Provider<CameraSettingsMainFragment> fragmentProvider) {
        return new CameraSettingsMainModule_ProvideIProgressViewFactory(fragmentProvider);
    }

    /**
     * Shared by get and direct callers, so both apply the same null check.
     */
    public static IProgressView provideProgressView(CameraSettingsMainFragment fragment) {
        return Preconditions.checkNotNullFromProvides(CameraSettingsMainModule.INSTANCE.provideProgressView(fragment));
    }

    @Override
    public IProgressView get() {
        return provideProgressView(fragmentProvider.get());
    }
}
