package com.alnorel.android.screens.camera.settings.main;

import com.symetec.ag3;
import com.symetec.d48;
import com.symetec.gx7;
import com.alnorel.android.screens.ErrorHandlingView;

/**
 * Provides the error view via CameraSettingsMainModule.INSTANCE.provideErrorHandlingView. Nothing
 * is cached, and every get() reads the fragment provider again.
 */
public final class CameraSettingsMainModule_ProvideErrorHandlingViewFactory
        implements ag3<ErrorHandlingView> {
    private final d48<CameraSettingsMainFragment> fragmentProvider;

    public CameraSettingsMainModule_ProvideErrorHandlingViewFactory(
            d48<CameraSettingsMainFragment> fragmentProvider) {
        this.fragmentProvider = fragmentProvider;
    }

    public static CameraSettingsMainModule_ProvideErrorHandlingViewFactory create(
            d48<CameraSettingsMainFragment> fragmentProvider) {
        return new CameraSettingsMainModule_ProvideErrorHandlingViewFactory(fragmentProvider);
    }

    public static ErrorHandlingView provideErrorHandlingView(CameraSettingsMainFragment fragment) {
        return gx7.e(
                CameraSettingsMainModule.INSTANCE.provideErrorHandlingView(fragment));
    }

    @Override
    public ErrorHandlingView get() {
        return provideErrorHandlingView(fragmentProvider.get());
    }
}
