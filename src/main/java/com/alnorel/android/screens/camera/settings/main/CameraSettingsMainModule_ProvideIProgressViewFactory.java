package com.alnorel.android.screens.camera.settings.main;

import com.symetec.ag3;
import com.symetec.d48;
import com.symetec.gx7;
import com.alnorel.android.screens.IProgressView;

/**
 * Provides the progress view via CameraSettingsMainModule.INSTANCE.provideProgressView. Nothing is
 * cached, and each get() reads the fragment provider again.
 */
public final class CameraSettingsMainModule_ProvideIProgressViewFactory implements ag3<IProgressView> {
    private final d48<CameraSettingsMainFragment> fragmentProvider;

    public CameraSettingsMainModule_ProvideIProgressViewFactory(d48<CameraSettingsMainFragment> fragmentProvider) {
        this.fragmentProvider = fragmentProvider;
    }

    public static CameraSettingsMainModule_ProvideIProgressViewFactory create(d48<CameraSettingsMainFragment> fragmentProvider) {
        return new CameraSettingsMainModule_ProvideIProgressViewFactory(fragmentProvider);
    }

    public static IProgressView provideProgressView(CameraSettingsMainFragment fragment) {
        return gx7.e(CameraSettingsMainModule.INSTANCE.provideProgressView(fragment));
    }

    @Override
    public IProgressView get() {
        return provideProgressView(fragmentProvider.get());
    }
}
