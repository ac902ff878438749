/*
 * Supplies a PetcQueueInfoUseCase that GameModule.INSTANCE.provideQueueInfoUseCase builds from a
 * QueueInfoRepository and a Poller. create() and get() are the injection path, and the static
 * providePetcQueueInfoUseCase lets a caller pass both objects directly.
 */
package com.alnorel.android.screens.play;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.petc.api.repository.QueueInfoRepository;
import com.alnorel.android.petc.usecases.PetcQueueInfoUseCase;
import com.alnorel.android.petc.usecases.Poller;

/**
 * Builds PetcQueueInfoUseCase through GameModule.INSTANCE. Nothing is cached here, so each get()
 * fetches a repository and a poller from their providers again.
 */
public final class GameModule_ProvidePetcQueueInfoUseCaseFactory implements Factory<PetcQueueInfoUseCase> {
  private final Provider<QueueInfoRepository> queueInfoRepositoryProvider;

  private final Provider<Poller> pollerProvider;

  public GameModule_ProvidePetcQueueInfoUseCaseFactory(
      Provider<QueueInfoRepository> queueInfoRepositoryProvider,
      Provider<Poller> pollerProvider) {
    this.queueInfoRepositoryProvider = queueInfoRepositoryProvider;
    this.pollerProvider = pollerProvider;
  }

  public static GameModule_ProvidePetcQueueInfoUseCaseFactory create(
      Provider<QueueInfoRepository> queueInfoRepositoryProvider,
      Provider<Poller> pollerProvider) {
    return new GameModule_ProvidePetcQueueInfoUseCaseFactory(queueInfoRepositoryProvider, pollerProvider);
  }

  /**
   * Both arguments go straight to the module. If the module returns null,
   * Preconditions.checkNotNull throws a NullPointerException, so a null use case never reaches the
   * injection site.
   */
  public static PetcQueueInfoUseCase providePetcQueueInfoUseCase(
      QueueInfoRepository queueInfoRepository, Poller poller) {
    return Preconditions.checkNotNull(GameModule.INSTANCE.provideQueueInfoUseCase(queueInfoRepository, poller));
  }

  @Override
  public PetcQueueInfoUseCase get() {
    // The repository is fetched before the poller, so their providers run in that order on each
    // call.
    return providePetcQueueInfoUseCase(queueInfoRepositoryProvider.get(), pollerProvider.get());
  }
}
