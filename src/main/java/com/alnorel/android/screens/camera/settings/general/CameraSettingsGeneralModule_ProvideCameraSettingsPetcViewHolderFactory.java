/*
 * Dagger factory that builds the general settings petc view holder from the fragment and its
 * progress, error handling and retry views. The instance keeps four providers and asks each of
 * them for a value on every get(), so each call builds a new holder through the module's
 * createPetcViewHolder. The constructor and create only store the providers; nothing is resolved
 * until get().
 */
package com.alnorel.android.screens.camera.settings.general;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.screens.ErrorHandlingView;
import com.alnorel.android.screens.IProgressView;
import com.alnorel.android.screens.RetriableView;

public final class CameraSettingsGeneralModule_ProvideCameraSettingsPetcViewHolderFactory implements Factory<CameraSettingsGeneralPetcViewHolder> {
  private final Provider<IProgressView> progressViewProvider;

  private final Provider<ErrorHandlingView> errorHandlingViewProvider;

  private final Provider<RetriableView> retriableViewProvider;

  private final Provider<CameraSettingsGeneralFragment> fragmentProvider;

  /**
   * Stores the providers without calling them, so building the factory has no effect on the
   * fragment or its views.
   */
  public CameraSettingsGeneralModule_ProvideCameraSettingsPetcViewHolderFactory(Provider<IProgressView> progressViewProvider, Provider<ErrorHandlingView> errorHandlingViewProvider, Provider<RetriableView> retriableViewProvider, Provider<CameraSettingsGeneralFragment> fragmentProvider) {  
    this.progressViewProvider = progressViewProvider;
    this.errorHandlingViewProvider = errorHandlingViewProvider;
    this.retriableViewProvider = retriableViewProvider;
    this.fragmentProvider = fragmentProvider;
  }

  public static CameraSettingsGeneralModule_ProvideCameraSettingsPetcViewHolderFactory create(Provider<IProgressView> progressViewProvider, Provider<ErrorHandlingView> errorHandlingViewProvider, Provider<RetriableView> retriableViewProvider, Provider<CameraSettingsGeneralFragment> fragmentProvider) {
    return new CameraSettingsGeneralModule_ProvideCameraSettingsPetcViewHolderFactory(progressViewProvider, errorHandlingViewProvider, retriableViewProvider, fragmentProvider);
  }

  /**
   * Static form for callers that already hold all four values. The module result passes through
   * Preconditions.checkNotNullFromProvides before it is returned.
   */
  public static CameraSettingsGeneralPetcViewHolder provideCameraSettingsPetcViewHolder(IProgressView progressView, ErrorHandlingView errorHandlingView, RetriableView retriableView, CameraSettingsGeneralFragment fragment) {
    // A null from createPetcViewHolder makes checkNotNullFromProvides throw a NullPointerException
    // instead of handing null to the fragment.
    return Preconditions.checkNotNullFromProvides(CameraSettingsGeneralModule.INSTANCE.createPetcViewHolder(progressView, errorHandlingView, retriableView, fragment));
  }

  @Override
  public CameraSettingsGeneralPetcViewHolder get() {
    // The providers are read in parameter order: progress view, error handling view, retry view,
    // then the fragment.
    return provideCameraSettingsPetcViewHolder(progressViewProvider.get(), errorHandlingViewProvider.get(), retriableViewProvider.get(), fragmentProvider.get());
  }
}
