/*
 * Dagger Factory for EnqueueUseCase that gathers a repository, a main-thread handler, a status
 * handler, a QueueInfo-to-GameInfoModel mapper and a MetricsConsumer and passes them to
 * PetcUseCasesModule.INSTANCE. Construction and create only store the five Providers; get reads
 * them and calls the static provideEnqueueUseCase, which callers can also use with ready
 * instances. checkNotNullFromProvides makes a null from the module fail here rather than reach the
 * caller.
 */
package com.alnorel.android.petc.usecases;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.model.Mapper;
import com.alnorel.android.metrics.MetricsConsumer;
import com.alnorel.android.model.GameInfoModel;
import com.alnorel.android.petc.api.repository.PetcRepositorySync;
import com.alnorel.android.petc.binding.entity.queue.QueueInfo;

public final class PetcUseCasesModule_ProvideEnqueueUseCaseFactory
    implements Factory<EnqueueUseCase> {

    private final Provider<PetcRepositorySync> petcRepositorySyncProvider;

    private final Provider<MainThreadHandler> mainThreadHandlerProvider;

    private final Provider<PetcStatusHandler> petcStatusHandlerProvider;

    /**
     * Supplies the QueueInfo-to-GameInfoModel mapper the module receives fourth.
     */
    private final Provider<Mapper<QueueInfo, GameInfoModel>>
        gameInfoModelMapperProvider;

    /**
     * Supplies the MetricsConsumer, passed to the module as its fifth and last argument.
     */
    private final Provider<MetricsConsumer> metricsConsumerProvider;

    /**
     * Stores the five Providers unread, so no dependency is built until get.
     */
    public PetcUseCasesModule_ProvideEnqueueUseCaseFactory(
            Provider<PetcRepositorySync> petcRepositorySyncProvider,
            Provider<MainThreadHandler> mainThreadHandlerProvider,
            Provider<PetcStatusHandler> petcStatusHandlerProvider,
            Provider<Mapper<QueueInfo, GameInfoModel>> gameInfoModelMapperProvider,
            Provider<MetricsConsumer> metricsConsumerProvider) {
        this.petcRepositorySyncProvider = petcRepositorySyncProvider;
        this.mainThreadHandlerProvider = mainThreadHandlerProvider;
        this.petcStatusHandlerProvider = petcStatusHandlerProvider;
        this.gameInfoModelMapperProvider = gameInfoModelMapperProvider;
        this.metricsConsumerProvider = metricsConsumerProvider;
    }

    /**
     * Forwards to the constructor unchanged; a null Provider is accepted here and only fails when
     * get reads it.
     */
    public static PetcUseCasesModule_ProvideEnqueueUseCaseFactory create(
            Provider<PetcRepositorySync> petcRepositorySyncProvider,
            Provider<MainThreadHandler> mainThreadHandlerProvider,
            Provider<PetcStatusHandler> petcStatusHandlerProvider,
            Provider<Mapper<QueueInfo, GameInfoModel>> gameInfoModelMapperProvider,
            Provider<MetricsConsumer> metricsConsumerProvider) {
        return new PetcUseCasesModule_ProvideEnqueueUseCaseFactory(
                petcRepositorySyncProvider,
                mainThreadHandlerProvider,
                petcStatusHandlerProvider,
                gameInfoModelMapperProvider,
                metricsConsumerProvider);
    }

    /**
     * Arguments are handed to the module in the same order as its parameters, and the result
     * passes through Preconditions.checkNotNullFromProvides.
     */
    public static EnqueueUseCase provideEnqueueUseCase(
            PetcRepositorySync petcRepositorySync,
            MainThreadHandler mainThreadHandler,
            PetcStatusHandler petcStatusHandler,
            Mapper<QueueInfo, GameInfoModel> gameInfoModelMapper,
            MetricsConsumer metricsConsumer) {
        // The module call happens inside the null check, so this method never returns a null use
        // case.
        return Preconditions.checkNotNullFromProvides(
                PetcUseCasesModule.INSTANCE.provideEnqueueUseCase(
                        petcRepositorySync,
                        mainThreadHandler,
                        petcStatusHandler,
                        gameInfoModelMapper,
                        metricsConsumer));
    }

    /**
     * Each call reads all five Provider fields again and asks the module again; nothing is cached here.
     */
    @Override
    public EnqueueUseCase get() {
        // Arguments are evaluated left to right, so the repository Provider is read first and the
        // metrics Provider last.
        return provideEnqueueUseCase(
                petcRepositorySyncProvider.get(),
                mainThreadHandlerProvider.get(),
                petcStatusHandlerProvider.get(),
                gameInfoModelMapperProvider.get(),
                metricsConsumerProvider.get());
    }
}
