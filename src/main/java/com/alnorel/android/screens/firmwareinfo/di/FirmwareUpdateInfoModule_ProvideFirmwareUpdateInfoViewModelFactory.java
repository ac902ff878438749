/*
 * Produces the screen's view model from three inputs: the firmware update info repository, the
 * cube use case and the launch arguments. get() resolves the three providers left to right and
 * passes the values to the static provideViewModel. That method calls the module's
 * provideFirmwareUpdateInfoViewModel and throws NullPointerException if it returns null.
 */
package com.alnorel.android.screens.firmwareinfo.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.screens.camera.settings.CubeUseCase;
import com.alnorel.android.screens.firmwareinfo.domain.FirmwareUpdateInfoRepository;
import com.alnorel.android.screens.firmwareinfo.ui.FirmwareUpdateInfoInitArguments;
import com.alnorel.android.screens.firmwareinfo.ui.FirmwareUpdateInfoViewModel;

public final class FirmwareUpdateInfoModule_ProvideFirmwareUpdateInfoViewModelFactory implements Factory<FirmwareUpdateInfoViewModel> {
  public FirmwareUpdateInfoModule_ProvideFirmwareUpdateInfoViewModelFactory(
      Provider<FirmwareUpdateInfoRepository> repository,
      Provider<CubeUseCase> cubeUseCase,
      Provider<FirmwareUpdateInfoInitArguments> initArguments) {
    this.repository = repository;
    this.cubeUseCase = cubeUseCase;
    this.initArguments = initArguments;
  }

  private final Provider<FirmwareUpdateInfoRepository> repository;

  private final Provider<CubeUseCase> cubeUseCase;

  private final Provider<FirmwareUpdateInfoInitArguments> initArguments;

  public static FirmwareUpdateInfoModule_ProvideFirmwareUpdateInfoViewModelFactory create(
      Provider<FirmwareUpdateInfoRepository> repository,
      Provider<CubeUseCase> cubeUseCase,
      Provider<FirmwareUpdateInfoInitArguments> initArguments) {
    return new FirmwareUpdateInfoModule_ProvideFirmwareUpdateInfoViewModelFactory(repository, cubeUseCase, initArguments);
  }

  /**
   * This static method is named provideViewModel, while the module method it calls is
   * provideFirmwareUpdateInfoViewModel; callers that already hold the three values use this name.
   */
  public static FirmwareUpdateInfoViewModel provideViewModel(FirmwareUpdateInfoRepository repository,
      CubeUseCase cubeUseCase, FirmwareUpdateInfoInitArguments initArguments) {
    return Preconditions.checkNotNullFromProvides(FirmwareUpdateInfoModule.INSTANCE.provideFirmwareUpdateInfoViewModel(repository, cubeUseCase, initArguments));
  }

  @Override
  public FirmwareUpdateInfoViewModel get() {
    // Resolving the repository first means the firmware API chain is built before the cube
    // repository chain on the first request.
    return provideViewModel(repository.get(), cubeUseCase.get(), initArguments.get());
  }
}
