/*
 * Builds the firmware update info repository on top of the firmware info API. get() resolves the
 * API provider and passes the value to the static method, which calls the module and rejects a
 * null result.
 */
package com.alnorel.android.screens.firmwareinfo.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.screens.firmwareinfo.data.FirmwareInfoApi;
import com.alnorel.android.screens.firmwareinfo.domain.FirmwareUpdateInfoRepository;

public final class FirmwareUpdateInfoModule_ProvideFirmwareUpdateInfoRepositoryFactory implements Factory<FirmwareUpdateInfoRepository> {
  public FirmwareUpdateInfoModule_ProvideFirmwareUpdateInfoRepositoryFactory(
      Provider<FirmwareInfoApi> firmwareInfoApi) {
    this.firmwareInfoApi = firmwareInfoApi;
  }

  private final Provider<FirmwareInfoApi> firmwareInfoApi;

  public static FirmwareUpdateInfoModule_ProvideFirmwareUpdateInfoRepositoryFactory create(
      Provider<FirmwareInfoApi> firmwareInfoApi) {
    return new FirmwareUpdateInfoModule_ProvideFirmwareUpdateInfoRepositoryFactory(firmwareInfoApi);
  }

  public static FirmwareUpdateInfoRepository provideFirmwareUpdateInfoRepository(
      FirmwareInfoApi firmwareInfoApi) {
    return Preconditions.checkNotNullFromProvides(FirmwareUpdateInfoModule.INSTANCE.provideFirmwareUpdateInfoRepository(firmwareInfoApi));
  }

  @Override
  public FirmwareUpdateInfoRepository get() {
    // Each call resolves the API provider anew and returns a fresh repository. With the
    // component's cached API provider, every call gets the same API object.
    return provideFirmwareUpdateInfoRepository(firmwareInfoApi.get());
  }
}
