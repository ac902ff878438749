package com.alnorel.android.screens.camera.settings.base.petc;

import com.symetec.Factory;
import com.symetec.Preconditions;
import com.symetec.ViewModelProviderHolder;
import com.alnorel.android.petc.api.repository.QueueInfoRepository;
import com.alnorel.android.petc.usecases.PetcQueueInfoUseCase;
import com.alnorel.android.petc.usecases.Poller;

/**
 * Builds the PetcQueueInfoUseCase from a queue info repository and a Poller, such as the one
 * CameraSettingsPetcModule_ProvidePollerFactory supplies.
 */
public final class CameraSettingsPetcModule_ProvidePetcQueueInfoUseCaseFactory implements Factory<PetcQueueInfoUseCase> {
  private final ViewModelProviderHolder<QueueInfoRepository> queueInfoRepositoryProvider;

  private final ViewModelProviderHolder<Poller> pollerProvider;

  public CameraSettingsPetcModule_ProvidePetcQueueInfoUseCaseFactory(
      ViewModelProviderHolder<QueueInfoRepository> queueInfoRepositoryProvider,
      ViewModelProviderHolder<Poller> pollerProvider) {
    this.queueInfoRepositoryProvider = queueInfoRepositoryProvider;
    this.pollerProvider = pollerProvider;
  }

  public static CameraSettingsPetcModule_ProvidePetcQueueInfoUseCaseFactory create(
      ViewModelProviderHolder<QueueInfoRepository> queueInfoRepositoryProvider,
      ViewModelProviderHolder<Poller> pollerProvider) {
    return new CameraSettingsPetcModule_ProvidePetcQueueInfoUseCaseFactory(queueInfoRepositoryProvider, pollerProvider);
  }

  public static PetcQueueInfoUseCase providePetcQueueInfoUseCase(QueueInfoRepository queueInfoRepository,
      Poller poller) {
    return Preconditions.checkNotNull(CameraSettingsPetcModule.instance.providePetcQueueInfoUseCase(queueInfoRepository, poller));
  }

  @Override
  public PetcQueueInfoUseCase get() {
    // Both holders are read on every call, repository first and then poller, matching the module's
    // argument order.
    return providePetcQueueInfoUseCase(queueInfoRepositoryProvider.get(), pollerProvider.get());
  }
}
