package com.alnorel.android.screens.firmwareinfo.di;

import com.symetec.SimpleFactory;
import com.symetec.ViewModelProviderHolder;
import com.symetec.Preconditions;
import com.alnorel.android.screens.firmwareinfo.data.FirmwareInfoApi;
import com.alnorel.android.screens.firmwareinfo.domain.FirmwareUpdateInfoRepository;

/**
 * Supplies FirmwareUpdateInfoRepository on top of FirmwareInfoApi. Nothing is cached here, and
 * each get() resolves the API from its holder first.
 */
public final class FirmwareUpdateInfoModule_ProvideFirmwareUpdateInfoRepositoryFactory implements SimpleFactory<FirmwareUpdateInfoRepository> {
  public FirmwareUpdateInfoModule_ProvideFirmwareUpdateInfoRepositoryFactory(
      ViewModelProviderHolder<FirmwareInfoApi> firmwareInfoApi) {
    this.firmwareInfoApi = firmwareInfoApi;
  }

  private final ViewModelProviderHolder<FirmwareInfoApi> firmwareInfoApi;

  public static FirmwareUpdateInfoModule_ProvideFirmwareUpdateInfoRepositoryFactory create(
      ViewModelProviderHolder<FirmwareInfoApi> firmwareInfoApi) {
    return new FirmwareUpdateInfoModule_ProvideFirmwareUpdateInfoRepositoryFactory(firmwareInfoApi);
  }

  /**
   * Takes a ready FirmwareInfoApi, so callers can build the repository without going through a
   * holder.
   */
  public static FirmwareUpdateInfoRepository provideFirmwareUpdateInfoRepository(
      FirmwareInfoApi firmwareInfoApi) {
    return Preconditions.checkNotNullFromProvides(FirmwareUpdateInfoModule.INSTANCE.provideFirmwareUpdateInfoRepository(firmwareInfoApi));
  }

  @Override
  public FirmwareUpdateInfoRepository get() {
    return provideFirmwareUpdateInfoRepository(firmwareInfoApi.get());
  }
}
