package com.alnorel.android.screens.camera.settings.video;

import com.symetec.ag3;
import com.symetec.d48;
import com.symetec.gx7;
import com.alnorel.android.screens.ErrorHandlingView;
import com.alnorel.android.screens.IProgressView;
import com.alnorel.android.screens.RetriableView;

/**
 * Builds the petc view holder through the module from the same four providers as the info holder
 * factory.
 */
public final class CameraVideoSettingsModule_ProvideCameraSettingsPetcViewHolderFactory implements ag3<CameraVideoSettingsPetcViewHolder> {
  private final d48<IProgressView> progressViewProvider;

  private final d48<ErrorHandlingView> errorHandlingViewProvider;

  private final d48<RetriableView> retriableViewProvider;

  private final d48<CameraVideoSettingsFragment> fragmentProvider;

  public CameraVideoSettingsModule_ProvideCameraSettingsPetcViewHolderFactory(d48<IProgressView> progressViewProvider, d48<ErrorHandlingView> errorHandlingViewProvider, d48<RetriableView> retriableViewProvider, d48<CameraVideoSettingsFragment> fragmentProvider) {  
    this.progressViewProvider = progressViewProvider;
    this.errorHandlingViewProvider = errorHandlingViewProvider;
    this.retriableViewProvider = retriableViewProvider;
    this.fragmentProvider = fragmentProvider;
  }

  public static CameraVideoSettingsModule_ProvideCameraSettingsPetcViewHolderFactory create(d48<IProgressView> progressViewProvider, d48<ErrorHandlingView> errorHandlingViewProvider, d48<RetriableView> retriableViewProvider, d48<CameraVideoSettingsFragment> fragmentProvider) {
    return new CameraVideoSettingsModule_ProvideCameraSettingsPetcViewHolderFactory(progressViewProvider, errorHandlingViewProvider, retriableViewProvider, fragmentProvider);
  }

  /**
   * Static form for callers that already hold all four values. The module result passes through
   * gx7.e before it is returned.
   */
  public static CameraVideoSettingsPetcViewHolder provideCameraSettingsPetcViewHolder(IProgressView progressView, ErrorHandlingView errorHandlingView, RetriableView retriableView, CameraVideoSettingsFragment fragment) {
    return gx7.e(CameraVideoSettingsModule.INSTANCE.providePetcViewHolder(progressView, errorHandlingView, retriableView, fragment));
  }

  @Override
  public CameraVideoSettingsPetcViewHolder get() {
    // Nothing is cached here. Every call reads all four providers and asks the module again.
    return provideCameraSettingsPetcViewHolder(progressViewProvider.get(), errorHandlingViewProvider.get(), retriableViewProvider.get(), fragmentProvider.get());
  }
}
