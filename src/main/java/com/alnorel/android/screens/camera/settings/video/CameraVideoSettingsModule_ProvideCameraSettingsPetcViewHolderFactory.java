/*
 * Dagger factory for the petc view holder that mirrors the info-holder factory. get collects a
 * progress view, an error view, a retriable view and the fragment from its providers, then passes
 * them to the module's providePetcViewHolder. The static provide method is the same path for
 * callers that already hold the values, and the result is checked for null before it is returned.
 */
package com.alnorel.android.screens.camera.settings.video;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.screens.ErrorHandlingView;
import com.alnorel.android.screens.IProgressView;
import com.alnorel.android.screens.RetriableView;

public final class CameraVideoSettingsModule_ProvideCameraSettingsPetcViewHolderFactory implements Factory<CameraVideoSettingsPetcViewHolder> {
  private final Provider<IProgressView> progressViewProvider;

  private final Provider<ErrorHandlingView> errorHandlingViewProvider;

  private final Provider<RetriableView> retriableViewProvider;

  private final Provider<CameraVideoSettingsFragment> fragmentProvider;

  /**
   * Stores the providers without calling them; they are resolved lazily inside get.
   */
  public CameraVideoSettingsModule_ProvideCameraSettingsPetcViewHolderFactory(Provider<IProgressView> progressViewProvider, Provider<ErrorHandlingView> errorHandlingViewProvider, Provider<RetriableView> retriableViewProvider, Provider<CameraVideoSettingsFragment> fragmentProvider) {  
    this.progressViewProvider = progressViewProvider;
    this.errorHandlingViewProvider = errorHandlingViewProvider;
    this.retriableViewProvider = retriableViewProvider;
    this.fragmentProvider = fragmentProvider;
  }

  public static CameraVideoSettingsModule_ProvideCameraSettingsPetcViewHolderFactory create(Provider<IProgressView> progressViewProvider, Provider<ErrorHandlingView> errorHandlingViewProvider, Provider<RetriableView> retriableViewProvider, Provider<CameraVideoSettingsFragment> fragmentProvider) {
    return new CameraVideoSettingsModule_ProvideCameraSettingsPetcViewHolderFactory(progressViewProvider, errorHandlingViewProvider, retriableViewProvider, fragmentProvider);
  }

  /**
   * Static form for callers that already hold all four values. The module result passes through
   * Preconditions.checkNotNullFromProvides before it is returned.
   */
  public static CameraVideoSettingsPetcViewHolder provideCameraSettingsPetcViewHolder(IProgressView progressView, ErrorHandlingView errorHandlingView, RetriableView retriableView, CameraVideoSettingsFragment fragment) {
    return Preconditions.checkNotNullFromProvides(CameraVideoSettingsModule.INSTANCE.providePetcViewHolder(progressView, errorHandlingView, retriableView, fragment));
  }

  @Override
  public CameraVideoSettingsPetcViewHolder get() {
    // Each call resolves all four providers afresh and asks the module again; no holder is cached
    // by this factory.
    return provideCameraSettingsPetcViewHolder(progressViewProvider.get(), errorHandlingViewProvider.get(), retriableViewProvider.get(), fragmentProvider.get());
  }
}
