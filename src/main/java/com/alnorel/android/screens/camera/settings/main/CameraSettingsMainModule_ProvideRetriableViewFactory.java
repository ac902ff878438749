package com.alnorel.android.screens.camera.settings.main;

import com.symetec.ag3;
import com.symetec.d48;
import com.symetec.gx7;
import com.alnorel.android.screens.RetriableView;

/**
 * Provides the retriable view via CameraSettingsMainModule.INSTANCE.provideRetriableView. Nothing
 * is cached, and each get() reads the fragment provider again.
 */
public final class CameraSettingsMainModule_ProvideRetriableViewFactory implements ag3<RetriableView> {
    private final d48<CameraSettingsMainFragment> fragmentProvider;

    public CameraSettingsMainModule_ProvideRetriableViewFactory(d48<CameraSettingsMainFragment> fragmentProvider) {
        this.fragmentProvider = fragmentProvider;
    }

    public static CameraSettingsMainModule_ProvideRetriableViewFactory create(d48<CameraSettingsMainFragment> fragmentProvider) {
        return new CameraSettingsMainModule_ProvideRetriableViewFactory(fragmentProvider);
    }

    public static RetriableView provideRetriableView(CameraSettingsMainFragment fragment) {
        return gx7.e(CameraSettingsMainModule.INSTANCE.provideRetriableView(fragment));
    }

    @Override
    public RetriableView get() {
        return provideRetriableView(fragmentProvider.get());
    }
}
