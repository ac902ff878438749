/*
 * Supplies the RetriableView to Dagger from CameraSettingsMainModule.provideRetriableView, given
 * the fragment. get reads the fragment provider on each call, delegates to the static method and
 * throws if the module returns null.
 */
package com.alnorel.android.screens.camera.settings.main;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.screens.RetriableView;

public final class CameraSettingsMainModule_ProvideRetriableViewFactory implements Factory<RetriableView> {
    private final Provider<CameraSettingsMainFragment> fragmentProvider;

    public CameraSettingsMainModule_ProvideRetriableViewFactory(Provider<CameraSettingsMainFragment> fragmentProvider) {
        this.fragmentProvider = fragmentProvider;
    }

    public static CameraSettingsMainModule_ProvideRetriableViewFactory create(Provider<CameraSettingsMainFragment> fragmentProvider) {
        return new CameraSettingsMainModule_ProvideRetriableViewFactory(fragmentProvider);
    }

    /**
     * Shared by get and direct callers, so both apply the same null check.
     */
    public static RetriableView provideRetriableView(CameraSettingsMainFragment fragment) {
        return Preconditions.checkNotNullFromProvides(CameraSettingsMainModule.INSTANCE.provideRetriableView(fragment));
    }

    @Override
    public RetriableView get() {
        return provideRetriableView(fragmentProvider.get());
    }
}
