/*
 * Supplies ListenDequeueRequestsUseCase objects to Dagger. Each get() resolves three dependencies
 * (the sync repository, the status handler and the mapper from QueueInfo to GameInfoModel) and
 * passes them in that order to PetcUseCasesModule.INSTANCE. A null result is rejected. create and
 * the public constructor build the same factory from the same three providers.
 */
package com.alnorel.android.petc.usecases;

import com.alnorel.android.model.Mapper;
import com.alnorel.android.model.GameInfoModel;
import com.alnorel.android.petc.api.repository.PetcRepositorySync;
import com.alnorel.android.petc.binding.entity.queue.QueueInfo;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PetcUseCasesModule_ProvideListenDequeueUseCaseFactory
    implements Factory<ListenDequeueRequestsUseCase> {
  private final Provider<PetcRepositorySync> petcRepositorySyncProvider;

  private final Provider<PetcStatusHandler> petcStatusHandlerProvider;

  private final Provider<Mapper<QueueInfo, GameInfoModel>> gameInfoModelMapperProvider;

  public PetcUseCasesModule_ProvideListenDequeueUseCaseFactory(
      Provider<PetcRepositorySync> petcRepositorySyncProvider,
      Provider<PetcStatusHandler> petcStatusHandlerProvider,
      Provider<Mapper<QueueInfo, GameInfoModel>> gameInfoModelMapperProvider) {
    this.petcRepositorySyncProvider = petcRepositorySyncProvider;
    this.petcStatusHandlerProvider = petcStatusHandlerProvider;
    this.gameInfoModelMapperProvider = gameInfoModelMapperProvider;
  }

  public static PetcUseCasesModule_ProvideListenDequeueUseCaseFactory create(
      Provider<PetcRepositorySync> petcRepositorySyncProvider,
      Provider<PetcStatusHandler> petcStatusHandlerProvider,
      Provider<Mapper<QueueInfo, GameInfoModel>> gameInfoModelMapperProvider) {
    return new PetcUseCasesModule_ProvideListenDequeueUseCaseFactory(petcRepositorySyncProvider,
        petcStatusHandlerProvider, gameInfoModelMapperProvider);
  }

  public static ListenDequeueRequestsUseCase provideListenDequeueUseCase(
      PetcRepositorySync petcRepositorySync,
      PetcStatusHandler petcStatusHandler,
      Mapper<QueueInfo, GameInfoModel> gameInfoModelMapper) {
    // A null return from the module method throws NullPointerException here instead of being
    // injected.
    return Preconditions.checkNotNullFromProvides(PetcUseCasesModule.INSTANCE.provideListenDequeueUseCase(petcRepositorySync, petcStatusHandler, gameInfoModelMapper));
  }

  @Override
  public ListenDequeueRequestsUseCase get() {
    // Providers are resolved in argument order on each call and nothing is cached here, so whether
    // two get() calls yield the same object depends on the module and the providers.
    return provideListenDequeueUseCase(petcRepositorySyncProvider.get(), petcStatusHandlerProvider.get(), gameInfoModelMapperProvider.get());
  }
}
