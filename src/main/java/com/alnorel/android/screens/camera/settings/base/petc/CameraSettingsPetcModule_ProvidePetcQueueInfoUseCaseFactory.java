/*
 * Supplies a PetcQueueInfoUseCase by combining a QueueInfoRepository with a Poller through
 * CameraSettingsPetcModule.INSTANCE. The constructor or create() stores the two providers. They
 * are resolved only when get() runs, the repository first and then the poller. The static method
 * rejects a null result with NullPointerException.
 */
package com.alnorel.android.screens.camera.settings.base.petc;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.petc.api.repository.QueueInfoRepository;
import com.alnorel.android.petc.usecases.PetcQueueInfoUseCase;
import com.alnorel.android.petc.usecases.Poller;

public final class CameraSettingsPetcModule_ProvidePetcQueueInfoUseCaseFactory implements Factory<PetcQueueInfoUseCase> {
  private final Provider<QueueInfoRepository> queueInfoRepositoryProvider;

  /**
   * The Poller is requested from its own provider, so the use case receives whatever instance that
   * binding supplies.
   */
  private final Provider<Poller> pollerProvider;

  public CameraSettingsPetcModule_ProvidePetcQueueInfoUseCaseFactory(
      Provider<QueueInfoRepository> queueInfoRepositoryProvider,
      Provider<Poller> pollerProvider) {
    this.queueInfoRepositoryProvider = queueInfoRepositoryProvider;
    this.pollerProvider = pollerProvider;
  }

  public static CameraSettingsPetcModule_ProvidePetcQueueInfoUseCaseFactory create(
      Provider<QueueInfoRepository> queueInfoRepositoryProvider,
      Provider<Poller> pollerProvider) {
    return new CameraSettingsPetcModule_ProvidePetcQueueInfoUseCaseFactory(queueInfoRepositoryProvider, pollerProvider);
  }

  public static PetcQueueInfoUseCase providePetcQueueInfoUseCase(QueueInfoRepository queueInfoRepository,
      Poller poller) {
    return Preconditions.checkNotNull(CameraSettingsPetcModule.INSTANCE.providePetcQueueInfoUseCase(queueInfoRepository, poller));
  }

  @Override
  public PetcQueueInfoUseCase get() {
    // Resolves both dependencies and calls the module afresh on every invocation; nothing is
    // cached.
    return providePetcQueueInfoUseCase(queueInfoRepositoryProvider.get(), pollerProvider.get());
  }
}
