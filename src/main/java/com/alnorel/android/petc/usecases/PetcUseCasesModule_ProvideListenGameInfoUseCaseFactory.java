/*
 * Supplies ListenGameInfoUseCase objects to Dagger. It builds each one from four dependencies: the
 * sync repository, the status handler, the QueueInfo to GameInfoModel mapper and a
 * MetricsConsumer. get() resolves all four providers and passes them to
 * PetcUseCasesModule.INSTANCE in constructor order. The result is checked so that null is never
 * returned. The metrics consumer is the only dependency that sets this factory apart from the
 * enqueue and dequeue ones.
 */
package com.alnorel.android.petc.usecases;

import com.alnorel.android.model.Mapper;
import com.alnorel.android.metrics.MetricsConsumer;
import com.alnorel.android.model.GameInfoModel;
import com.alnorel.android.petc.api.repository.PetcRepositorySync;
import com.alnorel.android.petc.binding.entity.queue.QueueInfo;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PetcUseCasesModule_ProvideListenGameInfoUseCaseFactory
    implements Factory<ListenGameInfoUseCase> {
  private final Provider<PetcRepositorySync> petcRepositorySyncProvider;

  private final Provider<PetcStatusHandler> petcStatusHandlerProvider;

  private final Provider<Mapper<QueueInfo, GameInfoModel>> gameInfoModelMapperProvider;

  /**
   * The metrics consumer provider is held like the others and is read only inside get().
   */
  private final Provider<MetricsConsumer> metricsConsumerProvider;

  public PetcUseCasesModule_ProvideListenGameInfoUseCaseFactory(
      Provider<PetcRepositorySync> petcRepositorySyncProvider,
      Provider<PetcStatusHandler> petcStatusHandlerProvider,
      Provider<Mapper<QueueInfo, GameInfoModel>> gameInfoModelMapperProvider,
      Provider<MetricsConsumer> metricsConsumerProvider) {
    this.petcRepositorySyncProvider = petcRepositorySyncProvider;
    this.petcStatusHandlerProvider = petcStatusHandlerProvider;
    this.gameInfoModelMapperProvider = gameInfoModelMapperProvider;
    this.metricsConsumerProvider = metricsConsumerProvider;
  }

  public static PetcUseCasesModule_ProvideListenGameInfoUseCaseFactory create(
      Provider<PetcRepositorySync> petcRepositorySyncProvider,
      Provider<PetcStatusHandler> petcStatusHandlerProvider,
      Provider<Mapper<QueueInfo, GameInfoModel>> gameInfoModelMapperProvider,
      Provider<MetricsConsumer> metricsConsumerProvider) {
    return new PetcUseCasesModule_ProvideListenGameInfoUseCaseFactory(petcRepositorySyncProvider, petcStatusHandlerProvider, gameInfoModelMapperProvider, metricsConsumerProvider);
  }

  public static ListenGameInfoUseCase provideListenGameInfoUseCase(
      PetcRepositorySync petcRepositorySync,
      PetcStatusHandler petcStatusHandler,
      Mapper<QueueInfo, GameInfoModel> gameInfoModelMapper,
      MetricsConsumer metricsConsumer) {
    // A null from the module method throws NullPointerException instead of being returned.
    return Preconditions.checkNotNullFromProvides(PetcUseCasesModule.INSTANCE.provideListenGameInfoUseCase(petcRepositorySync, petcStatusHandler, gameInfoModelMapper, metricsConsumer));
  }

  @Override
  public ListenGameInfoUseCase get() {
    // The four providers are queried in parameter order every time, and this factory keeps no
    // instance between calls.
    return provideListenGameInfoUseCase(petcRepositorySyncProvider.get(), petcStatusHandlerProvider.get(), gameInfoModelMapperProvider.get(), metricsConsumerProvider.get());
  }
}
