/*
 * Assigns the fragment's two injected fields directly, which is why those fields are
 * package-private in the same package.
 */
package com.alnorel.android.play.fragments.calibration;

import com.alnorel.android.play.controllers.PlayController;
import com.alnorel.android.play.usecase.UpdateCameraCalibrationDataUseCase;

public final class CalibrationPlayerFragment_MembersInjector {
  public CalibrationPlayerFragment_MembersInjector() {
  }

  public static void injectPlayController(CalibrationPlayerFragment instance,
      PlayController playController) {
    // No null check here; the component checks the controller before calling this.
    instance.playController = playController;
  }

  public static void injectUpdateUseCase(CalibrationPlayerFragment instance,
      UpdateCameraCalibrationDataUseCase updateCalibrationUseCase) {
    instance.updateCalibrationUseCase = updateCalibrationUseCase;
  }
}
