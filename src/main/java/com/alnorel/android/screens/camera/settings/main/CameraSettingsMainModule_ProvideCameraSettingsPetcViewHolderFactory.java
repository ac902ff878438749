/*
 * Supplies CameraSettingsMainPetcViewHolder instances to Dagger. It resolves a progress view, an
 * error view, a retriable view and the fragment and hands them to
 * CameraSettingsMainModule.createPetcViewHolder. get only reads the providers and calls the static
 * providePetcViewHolder, so both paths produce the holder the same way. checkNotNullFromProvides
 * throws if the module returns null, so a null is never injected.
 */
package com.alnorel.android.screens.camera.settings.main;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.screens.ErrorHandlingView;
import com.alnorel.android.screens.IProgressView;
import com.alnorel.android.screens.RetriableView;

public final class CameraSettingsMainModule_ProvideCameraSettingsPetcViewHolderFactory
        implements Factory<CameraSettingsMainPetcViewHolder> {
    /**
     * Kept as providers, so nothing is resolved until get is called.
     */
    private final Provider<IProgressView> progressViewProvider;

    private final Provider<ErrorHandlingView> errorViewProvider;

    private final Provider<RetriableView> retriableViewProvider;

    private final Provider<CameraSettingsMainFragment> fragmentProvider;

    public CameraSettingsMainModule_ProvideCameraSettingsPetcViewHolderFactory(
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
     * Static counterpart of the constructor, taking the same providers in the same order.
     */
    public static CameraSettingsMainModule_ProvideCameraSettingsPetcViewHolderFactory create(
            Provider<IProgressView> progressViewProvider,
            Provider<ErrorHandlingView> errorViewProvider,
            Provider<RetriableView> retriableViewProvider,
            Provider<CameraSettingsMainFragment> fragmentProvider) {
        return new CameraSettingsMainModule_ProvideCameraSettingsPetcViewHolderFactory(
                progressViewProvider, errorViewProvider, retriableViewProvider, fragmentProvider);
    }

    public static CameraSettingsMainPetcViewHolder providePetcViewHolder(
            IProgressView progressView,
            ErrorHandlingView errorView,
            RetriableView retriableView,
            CameraSettingsMainFragment fragment) {
        // The four arguments are passed in the module method's order: progress, error, retriable,
        // fragment.
        return Preconditions.checkNotNullFromProvides(
                CameraSettingsMainModule.INSTANCE.
                        createPetcViewHolder(progressView, errorView, retriableView, fragment));
    }

    @Override
    public CameraSettingsMainPetcViewHolder get() {
        // Each call reads every provider again and asks the module again.
        return providePetcViewHolder(progressViewProvider.get(), errorViewProvider.get(), retriableViewProvider.get(), fragmentProvider.get());
    }
}
