package com.alnorel.android.play.fragments.calibration;

import com.symetec.ValueFactory;
import com.symetec.ViewModelProviderHolder;
import com.symetec.NullChecks;
import com.alnorel.android.core.network.PrivateApi;
import com.alnorel.android.play.usecase.UpdateCameraCalibrationDataUseCase;

/**
 * Builds the calibration update use case from a PrivateApi through
 * CalibrationPlayerModule.instance.
 */
public final class CalibrationPlayerModule_ProvideUpdateCameraCalibrationDataUseCaseFactory implements ValueFactory<UpdateCameraCalibrationDataUseCase> {
  private final ViewModelProviderHolder<PrivateApi> apiProvider;

  public CalibrationPlayerModule_ProvideUpdateCameraCalibrationDataUseCaseFactory(
      ViewModelProviderHolder<PrivateApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public UpdateCameraCalibrationDataUseCase get() {
    // The API is fetched from apiProvider on each get.
    return provideUpdateCameraCalibrationDataUseCase(apiProvider.get());
  }

  public static CalibrationPlayerModule_ProvideUpdateCameraCalibrationDataUseCaseFactory create(
      ViewModelProviderHolder<PrivateApi> apiProvider) {
    return new CalibrationPlayerModule_ProvideUpdateCameraCalibrationDataUseCaseFactory(apiProvider);
  }

  public static UpdateCameraCalibrationDataUseCase provideUpdateCameraCalibrationDataUseCase(
      PrivateApi api) {
    // A null result from the module method is rejected here instead of being injected.
    return NullChecks.requireFromProvides(CalibrationPlayerModule.instance.provideUpdateCameraCalibrationDataUseCase(api));
  }
}
