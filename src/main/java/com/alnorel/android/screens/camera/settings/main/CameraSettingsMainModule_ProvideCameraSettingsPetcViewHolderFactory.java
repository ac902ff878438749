package com.alnorel.android.screens.camera.settings.main;

import com.symetec.ag3;
import com.symetec.d48;
import com.symetec.gx7;
import com.alnorel.android.screens.ErrorHandlingView;
import com.alnorel.android.screens.IProgressView;
import com.alnorel.android.screens.RetriableView;

/**
 * Provides the petc view holder through CameraSettingsMainModule.INSTANCE.createPetcViewHolder.
 * Nothing is cached: every get() reads all four providers again.
 */
public final class CameraSettingsMainModule_ProvideCameraSettingsPetcViewHolderFactory
        implements ag3<CameraSettingsMainPetcViewHolder> {
    private final d48<IProgressView> progressViewProvider;

    private final d48<ErrorHandlingView> errorViewProvider;

    private final d48<RetriableView> retriableViewProvider;

    private final d48<CameraSettingsMainFragment> fragmentProvider;

    public CameraSettingsMainModule_ProvideCameraSettingsPetcViewHolderFactory(
            d48<IProgressView> progressViewProvider,
            d48<ErrorHandlingView> errorViewProvider,
            d48<RetriableView> retriableViewProvider,
            d48<CameraSettingsMainFragment> fragmentProvider) {

        this.progressViewProvider = progressViewProvider;
        this.errorViewProvider = errorViewProvider;
        this.retriableViewProvider = retriableViewProvider;
        this.fragmentProvider = fragmentProvider;
    }

    public static CameraSettingsMainModule_ProvideCameraSettingsPetcViewHolderFactory create(
            d48<IProgressView> progressViewProvider,
            d48<ErrorHandlingView> errorViewProvider,
            d48<RetriableView> retriableViewProvider,
            d48<CameraSettingsMainFragment> fragmentProvider) {
        return new CameraSettingsMainModule_ProvideCameraSettingsPetcViewHolderFactory(
                progressViewProvider, errorViewProvider, retriableViewProvider, fragmentProvider);
    }

    /**
     * Static, so it can be called without a factory instance. The argument order is kept for
     * createPetcViewHolder.
     */
    public static CameraSettingsMainPetcViewHolder providePetcViewHolder(
            IProgressView progressView,
            ErrorHandlingView errorView,
            RetriableView retriableView,
            CameraSettingsMainFragment fragment) {
        return gx7.e(
                CameraSettingsMainModule.INSTANCE.
                        createPetcViewHolder(progressView, errorView, retriableView, fragment));
    }

    @Override
    public CameraSettingsMainPetcViewHolder get() {
        // Providers are read in parameter order: progress, error, retriable, then fragment.
        return providePetcViewHolder(progressViewProvider.get(), errorViewProvider.get(), retriableViewProvider.get(), fragmentProvider.get());
    }
}
