package com.alnorel.android.screens.play;

import com.symetec.Factory;
import com.symetec.Preconditions;
import com.symetec.ViewModelProviderHolder;
import com.alnorel.android.petc.api.repository.QueueInfoRepository;
import com.alnorel.android.petc.usecases.PetcQueueInfoUseCase;
import com.alnorel.android.petc.usecases.Poller;

/**
 * Builds PetcQueueInfoUseCase through GameModule.instance. Nothing is cached here, so each get()
 * fetches a repository and a poller from their providers again.
 */
public final class GameModule_ProvidePetcQueueInfoUseCaseFactory implements Factory<PetcQueueInfoUseCase> {
  private final ViewModelProviderHolder<QueueInfoRepository> queueInfoRepositoryProvider;

  private final ViewModelProviderHolder<Poller> pollerProvider;

  public GameModule_ProvidePetcQueueInfoUseCaseFactory(
      ViewModelProviderHolder<QueueInfoRepository> queueInfoRepositoryProvider,
      ViewModelProviderHolder<Poller> pollerProvider) {
    this.queueInfoRepositoryProvider = queueInfoRepositoryProvider;
    this.pollerProvider = pollerProvider;
  }

  public static GameModule_ProvidePetcQueueInfoUseCaseFactory create(
      ViewModelProviderHolder<QueueInfoRepository> queueInfoRepositoryProvider,
      ViewModelProviderHolder<Poller> pollerProvider) {
    return new GameModule_ProvidePetcQueueInfoUseCaseFactory(queueInfoRepositoryProvider, pollerProvider);
  }

  public static PetcQueueInfoUseCase providePetcQueueInfoUseCase(
      QueueInfoRepository queueInfoRepository, Poller poller) {
    // The module method is provideQueueInfoUseCase, not providePetcQueueInfoUseCase. A null result
    // is rejected by checkNotNull.
    return Preconditions.checkNotNull(GameModule.instance.provideQueueInfoUseCase(queueInfoRepository, poller));
  }

  @Override
  public PetcQueueInfoUseCase get() {
    return providePetcQueueInfoUseCase(queueInfoRepositoryProvider.get(), pollerProvider.get());
  }
}
