/*
 * Supplies the calibration update use case to the component by calling the module singleton with
 * an API read from the given provider.
 */
package com.alnorel.android.play.fragments.calibration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.core.network.PrivateApi;
import com.alnorel.android.play.usecase.UpdateCameraCalibrationDataUseCase;

/**
 * Builds the calibration update use case from a PrivateApi through
 * CalibrationPlayerModule.INSTANCE.
 */
public final class CalibrationPlayerModule_ProvideUpdateCameraCalibrationDataUseCaseFactory implements Factory<UpdateCameraCalibrationDataUseCase> {
  private final Provider<PrivateApi> apiProvider;

  public CalibrationPlayerModule_ProvideUpdateCameraCalibrationDataUseCaseFactory(
      Provider<PrivateApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public UpdateCameraCalibrationDataUseCase get() {
    // Reads the API and calls the module on every call; any caching is left to a wrapping provider
    // such as DoubleCheck.
    return provideUpdateCameraCalibrationDataUseCase(apiProvider.get());
  }

  public static CalibrationPlayerModule_ProvideUpdateCameraCalibrationDataUseCaseFactory create(
      Provider<PrivateApi> apiProvider) {
    return new CalibrationPlayerModule_ProvideUpdateCameraCalibrationDataUseCaseFactory(apiProvider);
  }

  public static UpdateCameraCalibrationDataUseCase provideUpdateCameraCalibrationDataUseCase(
      PrivateApi api) {
    // Throws if the module returns null, so callers never receive a null use case.
    return Preconditions.checkNotNullFromProvides(CalibrationPlayerModule.INSTANCE.provideUpdateCameraCalibrationDataUseCase(api));
  }
}
