package com.alnorel.android.petc.usecases;

import com.symetec.ag3;
import com.symetec.d48;
import com.symetec.gx7;
import com.alnorel.android.common.old.mapper.Mapper;
import com.alnorel.android.metrics.MetricsConsumer;
import com.alnorel.android.model.GameInfoModel;
import com.alnorel.android.petc.api.repository.PetcRepositorySync;
import com.alnorel.android.petc.binding.entity.queue.QueueInfo;

/**
 * Builds an EnqueueUseCase. Unlike the dequeue factory, it also takes a MetricsConsumer, so
 * metrics can be recorded by the use case it returns.
 */
public final class PetcUseCasesModule_ProvideEnqueueUseCaseFactory
    implements ag3<EnqueueUseCase> {

    private final d48<PetcRepositorySync> petcRepositorySyncProvider;

    private final d48<MainThreadHandler> mainThreadHandlerProvider;

    private final d48<PetcStatusHandler> petcStatusHandlerProvider;

    private final d48<Mapper<QueueInfo, GameInfoModel>>
        gameInfoModelMapperProvider;

    private final d48<MetricsConsumer> metricsConsumerProvider;

    public PetcUseCasesModule_ProvideEnqueueUseCaseFactory(
            d48<PetcRepositorySync> petcRepositorySyncProvider,
            d48<MainThreadHandler> mainThreadHandlerProvider,
            d48<PetcStatusHandler> petcStatusHandlerProvider,
            d48<Mapper<QueueInfo, GameInfoModel>> gameInfoModelMapperProvider,
            d48<MetricsConsumer> metricsConsumerProvider) {
        this.petcRepositorySyncProvider = petcRepositorySyncProvider;
        this.mainThreadHandlerProvider = mainThreadHandlerProvider;
        this.petcStatusHandlerProvider = petcStatusHandlerProvider;
        this.gameInfoModelMapperProvider = gameInfoModelMapperProvider;
        this.metricsConsumerProvider = metricsConsumerProvider;
    }

    public static PetcUseCasesModule_ProvideEnqueueUseCaseFactory create(
            d48<PetcRepositorySync> petcRepositorySyncProvider,
            d48<MainThreadHandler> mainThreadHandlerProvider,
            d48<PetcStatusHandler> petcStatusHandlerProvider,
            d48<Mapper<QueueInfo, GameInfoModel>> gameInfoModelMapperProvider,
            d48<MetricsConsumer> metricsConsumerProvider) {
        return new PetcUseCasesModule_ProvideEnqueueUseCaseFactory(
                petcRepositorySyncProvider,
                mainThreadHandlerProvider,
                petcStatusHandlerProvider,
                gameInfoModelMapperProvider,
                metricsConsumerProvider);
    }

    /**
     * Arguments are handed to the module in the same order as its parameters, and the result
     * passes through gx7.e.
     */
    public static EnqueueUseCase provideEnqueueUseCase(
            PetcRepositorySync petcRepositorySync,
            MainThreadHandler mainThreadHandler,
            PetcStatusHandler petcStatusHandler,
            Mapper<QueueInfo, GameInfoModel> gameInfoModelMapper,
            MetricsConsumer metricsConsumer) {
        return gx7.e(
                PetcUseCasesModule.INSTANCE.provideEnqueueUseCase(
                        petcRepositorySync,
                        mainThreadHandler,
                        petcStatusHandler,
                        gameInfoModelMapper,
                        metricsConsumer));
    }

    /**
     * Each call reads all five d48 fields again and asks the module again; nothing is cached here.
     */
    @Override
    public EnqueueUseCase get() {
        return provideEnqueueUseCase(
                petcRepositorySyncProvider.get(),
                mainThreadHandlerProvider.get(),
                petcStatusHandlerProvider.get(),
                gameInfoModelMapperProvider.get(),
                metricsConsumerProvider.get());
    }
}
