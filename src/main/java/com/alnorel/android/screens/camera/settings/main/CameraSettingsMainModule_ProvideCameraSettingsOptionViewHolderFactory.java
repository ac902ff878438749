/*
 * Supplies CameraSettingsMainInfoViewHolder instances to Dagger. It pulls a progress view, an
 * error view, a retriable view and the fragment from their providers and passes them to
 * CameraSettingsMainModule.createInfoViewHolder. The instance get and the static provide method
 * build the holder the same way, because get only resolves the providers and then delegates. A
 * null from the module is turned into an exception by checkNotNullFromProvides, so a null is never
 * injected.
 */
package com.alnorel.android.screens.camera.settings.main;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.screens.ErrorHandlingView;
import com.alnorel.android.screens.IProgressView;
import com.alnorel.android.screens.RetriableView;

public final class CameraSettingsMainModule_ProvideCameraSettingsOptionViewHolderFactory
        implements Factory<CameraSettingsMainInfoViewHolder> {
    /**
     * Providers are held unresolved and each is read only when get runs.
     */
    private final Provider<IProgressView> progressViewProvider;

    private final Provider<ErrorHandlingView> errorViewProvider;

    private final Provider<RetriableView> retriableViewProvider;

    private final Provider<CameraSettingsMainFragment> fragmentProvider;

    public CameraSettingsMainModule_ProvideCameraSettingsOptionViewHolderFactory(
            Provider<IProgressView> progressViewProvider,
            Provider<ErrorHandlingView> errorViewProvider,
            Provider<RetriableView> retriableViewProvider,
            Provider<CameraSettingsMainFragment> fragmentProvider) {

        this.progressViewProvider = progressViewProvider;
        this.errorViewProvider = errorViewProvider;
        this.retriableViewProvider = retriableViewProvider;
        this.fragmentProvider = fragmentProvider;
    }

    /**
     * Static counterpart of the constructor, taking the same four providers in the same order.
     */
    public static CameraSettingsMainModule_ProvideCameraSettingsOptionViewHolderFactory create(
            Provider<IProgressView> progressViewProvider,
            Provider<ErrorHandlingView> errorViewProvider,
            Provider<RetriableView> retriableViewProvider,
            Provider<CameraSettingsMainFragment> fragmentProvider) {
        return new CameraSettingsMainModule_ProvideCameraSettingsOptionViewHolderFactory(
                progressViewProvider, errorViewProvider, retriableViewProvider, fragmentProvider);
    }

    public static CameraSettingsMainInfoViewHolder provideCameraSettingsOptionViewHolder(
            IProgressView progressView,
            ErrorHandlingView errorView,
            RetriableView retriableView,
            CameraSettingsMainFragment fragment) {
        // Argument order must match the module method's parameters: progress, error, retriable,
        // fragment.
        return Preconditions.checkNotNullFromProvides(
                CameraSettingsMainModule.INSTANCE.
                        createInfoViewHolder(progressView, errorView, retriableView, fragment));
    }

    @Override
    public CameraSettingsMainInfoViewHolder get() {
        // Each call resolves all four providers again and makes a new call into the module.
        return provideCameraSettingsOptionViewHolder(progressViewProvider.get(), errorViewProvider.get(), retriableViewProvider.get(), fragmentProvider.get());
    }
}
