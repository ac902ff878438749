package com.alnorel.android.screens.camera.settings.video;

import com.symetec.ag3;
import com.symetec.d48;
import com.symetec.gx7;
import com.alnorel.android.screens.ErrorHandlingView;
import com.alnorel.android.screens.IProgressView;
import com.alnorel.android.screens.RetriableView;

/**
 * Builds the info view holder through the module from four providers: progress, error handling,
 * retry and the fragment.
 */
public final class CameraVideoSettingsModule_ProvideCameraSettingsOptionViewHolderFactory implements ag3<CameraVideoSettingsInfoViewHolder> {
  private final d48<IProgressView> progressViewProvider;

  private final d48<ErrorHandlingView> errorHandlingViewProvider;

  private final d48<RetriableView> retriableViewProvider;

  private final d48<CameraVideoSettingsFragment> fragmentProvider;

  public CameraVideoSettingsModule_ProvideCameraSettingsOptionViewHolderFactory(d48<IProgressView> progressViewProvider, d48<ErrorHandlingView> errorHandlingViewProvider, d48<RetriableView> retriableViewProvider, d48<CameraVideoSettingsFragment> fragmentProvider) {  
    this.progressViewProvider = progressViewProvider;
    this.errorHandlingViewProvider = errorHandlingViewProvider;
    this.retriableViewProvider = retriableViewProvider;
    this.fragmentProvider = fragmentProvider;
  }

  public static CameraVideoSettingsModule_ProvideCameraSettingsOptionViewHolderFactory create(d48<IProgressView> progressViewProvider, d48<ErrorHandlingView> errorHandlingViewProvider, d48<RetriableView> retriableViewProvider, d48<CameraVideoSettingsFragment> fragmentProvider) {
    return new CameraVideoSettingsModule_ProvideCameraSettingsOptionViewHolderFactory(progressViewProvider, errorHandlingViewProvider, retriableViewProvider, fragmentProvider);
  }

  /**
   * Static form for callers that already hold all four values. The module result passes through
   * gx7.e before it is returned.
   */
  public static CameraVideoSettingsInfoViewHolder provideCameraSettingsOptionViewHolder(IProgressView progressView, ErrorHandlingView errorHandlingView, RetriableView retriableView, CameraVideoSettingsFragment fragment) {
    return gx7.e(CameraVideoSettingsModule.INSTANCE.provideInfoViewHolder(progressView, errorHandlingView, retriableView, fragment));
  }

  @Override
  public CameraVideoSettingsInfoViewHolder get() {
    // Nothing is cached here. Every call reads all four providers and asks the module again.
    return provideCameraSettingsOptionViewHolder(progressViewProvider.get(), errorHandlingViewProvider.get(), retriableViewProvider.get(), fragmentProvider.get());
  }
}
