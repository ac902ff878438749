package com.alnorel.android.screens.camera.settings.main;

import com.symetec.ag3;
import com.symetec.d48;
import com.symetec.gx7;
import com.alnorel.android.screens.ErrorHandlingView;
import com.alnorel.android.screens.IProgressView;
import com.alnorel.android.screens.RetriableView;

/**
 * Provides the info view holder through CameraSettingsMainModule.INSTANCE.createInfoViewHolder.
 * Nothing is cached here: each get() reads all four providers again.
 */
public final class CameraSettingsMainModule_ProvideCameraSettingsOptionViewHolderFactory
        implements ag3<CameraSettingsMainInfoViewHolder> {
    private final d48<IProgressView> progressViewProvider;

    private final d48<ErrorHandlingView> errorViewProvider;

    private final d48<RetriableView> retriableViewProvider;

    private final d48<CameraSettingsMainFragment> fragmentProvider;

    public CameraSettingsMainModule_ProvideCameraSettingsOptionViewHolderFactory(
            d48<IProgressView> progressViewProvider,
            d48<ErrorHandlingView> errorViewProvider,
            d48<RetriableView> retriableViewProvider,
            d48<CameraSettingsMainFragment> fragmentProvider) {

        this.progressViewProvider = progressViewProvider;
        this.errorViewProvider = errorViewProvider;
        this.retriableViewProvider = retriableViewProvider;
        this.fragmentProvider = fragmentProvider;
    }

    public static CameraSettingsMainModule_ProvideCameraSettingsOptionViewHolderFactory create(
            d48<IProgressView> progressViewProvider,
            d48<ErrorHandlingView> errorViewProvider,
            d48<RetriableView> retriableViewProvider,
            d48<CameraSettingsMainFragment> fragmentProvider) {
        return new CameraSettingsMainModule_ProvideCameraSettingsOptionViewHolderFactory(
                progressViewProvider, errorViewProvider, retriableViewProvider, fragmentProvider);
    }

    /**
     * Static, so the holder can be built without a factory instance. The arguments are passed on
     * in the same order.
     */
    public static CameraSettingsMainInfoViewHolder provideCameraSettingsOptionViewHolder(
            IProgressView progressView,
            ErrorHandlingView errorView,
            RetriableView retriableView,
            CameraSettingsMainFragment fragment) {
        return gx7.e(
                CameraSettingsMainModule.INSTANCE.
                        createInfoViewHolder(progressView, errorView, retriableView, fragment));
    }

    @Override
    public CameraSettingsMainInfoViewHolder get() {
        // Provider order is progress, error, retriable, then fragment, and it must match the
        // static method's parameters.
        return provideCameraSettingsOptionViewHolder(progressViewProvider.get(), errorViewProvider.get(), retriableViewProvider.get(), fragmentProvider.get());
    }
}
