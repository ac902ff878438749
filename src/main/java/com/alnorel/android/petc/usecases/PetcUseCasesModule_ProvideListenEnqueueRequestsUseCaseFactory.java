/*
 * Supplies ListenEnqueueRequestsUseCase objects to Dagger. It takes the same three dependencies as
 * the dequeue factory: the sync repository, the status handler and the QueueInfo to GameInfoModel
 * mapper. On each get() it forwards them to PetcUseCasesModule.INSTANCE and hands back the checked
 * result. The static provide method lets code that already holds the three values skip the
 * providers.
 */
package com.alnorel.android.petc.usecases;

import com.alnorel.android.model.Mapper;
import com.alnorel.android.model.GameInfoModel;
import com.alnorel.android.petc.api.repository.PetcRepositorySync;
import com.alnorel.android.petc.binding.entity.queue.QueueInfo;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PetcUseCasesModule_ProvideListenEnqueueRequestsUseCaseFactory
    implements Factory<ListenEnqueueRequestsUseCase> {
  private final Provider<PetcRepositorySync> petcRepositorySyncProvider;

  private final Provider<PetcStatusHandler> petcStatusHandlerProvider;

  /**
   * The mapper type must match exactly, Mapper<QueueInfo, GameInfoModel>, for Dagger to bind this
   * provider.
   */
  private final Provider<Mapper<QueueInfo, GameInfoModel>> gameInfoModelMapperProvider;

  public PetcUseCasesModule_ProvideListenEnqueueRequestsUseCaseFactory(
      Provider<PetcRepositorySync> petcRepositorySyncProvider,
      Provider<PetcStatusHandler> petcStatusHandlerProvider,
      Provider<Mapper<QueueInfo, GameInfoModel>> gameInfoModelMapperProvider) {
    this.petcRepositorySyncProvider = petcRepositorySyncProvider;
    this.petcStatusHandlerProvider = petcStatusHandlerProvider;
    this.gameInfoModelMapperProvider = gameInfoModelMapperProvider;
  }

  public static PetcUseCasesModule_ProvideListenEnqueueRequestsUseCaseFactory create(
      Provider<PetcRepositorySync> petcRepositorySyncProvider,
      Provider<PetcStatusHandler> petcStatusHandlerProvider,
      Provider<Mapper<QueueInfo, GameInfoModel>> gameInfoModelMapperProvider) {
    return new PetcUseCasesModule_ProvideListenEnqueueRequestsUseCaseFactory(petcRepositorySyncProvider, petcStatusHandlerProvider, gameInfoModelMapperProvider);
  }

  public static ListenEnqueueRequestsUseCase provideListenEnqueueRequestsUseCase(
      PetcRepositorySync petcRepositorySync,
      PetcStatusHandler petcStatusHandler,
      Mapper<QueueInfo, GameInfoModel> gameInfoModelMapper) {
    // checkNotNullFromProvides turns a null return into a NullPointerException at this point.
    return Preconditions.checkNotNullFromProvides(PetcUseCasesModule.INSTANCE.provideListenEnqueueRequestsUseCase(petcRepositorySync, petcStatusHandler, gameInfoModelMapper));
  }

  @Override
  public ListenEnqueueRequestsUseCase get() {
    // All three providers are resolved on each call, so any cost or side effect of their get() is
    // paid per use case.
    return provideListenEnqueueRequestsUseCase(petcRepositorySyncProvider.get(), petcStatusHandlerProvider.get(), gameInfoModelMapperProvider.get());
  }
}
