package com.alnorel.android.petc.usecases;

import com.symetec.ag3;
import com.symetec.d48;
import com.symetec.gx7;
import com.alnorel.android.common.old.mapper.Mapper;
import com.alnorel.android.model.GameInfoModel;
import com.alnorel.android.petc.api.repository.PetcRepositorySync;
import com.alnorel.android.petc.binding.entity.queue.QueueInfo;

/**
 * Builds a DequeueUseCase from the repository, main thread handler, status handler and the
 * QueueInfo to GameInfoModel mapper.
 */
public final class PetcUseCasesModule_ProvideDequeueUseCaseFactory
    implements ag3<DequeueUseCase> {

    private final d48<PetcRepositorySync> petcRepositorySyncProvider;

    private final d48<MainThreadHandler> mainThreadHandlerProvider;

    private final d48<PetcStatusHandler> petcStatusHandlerProvider;

    private final d48<Mapper<QueueInfo, GameInfoModel>>
        gameInfoModelMapperProvider;

    public PetcUseCasesModule_ProvideDequeueUseCaseFactory(
            d48<PetcRepositorySync> petcRepositorySyncProvider,
            d48<MainThreadHandler> mainThreadHandlerProvider,
            d48<PetcStatusHandler> petcStatusHandlerProvider,
            d48<Mapper<QueueInfo, GameInfoModel>> gameInfoModelMapperProvider) {
        this.petcRepositorySyncProvider = petcRepositorySyncProvider;
        this.mainThreadHandlerProvider = mainThreadHandlerProvider;
        this.petcStatusHandlerProvider = petcStatusHandlerProvider;
        this.gameInfoModelMapperProvider = gameInfoModelMapperProvider;
    }

    public static PetcUseCasesModule_ProvideDequeueUseCaseFactory create(
            d48<PetcRepositorySync> petcRepositorySyncProvider,
            d48<MainThreadHandler> mainThreadHandlerProvider,
            d48<PetcStatusHandler> petcStatusHandlerProvider,
            d48<Mapper<QueueInfo, GameInfoModel>>
                gameInfoModelMapperProvider) {
        return new PetcUseCasesModule_ProvideDequeueUseCaseFactory(
                petcRepositorySyncProvider,
                mainThreadHandlerProvider,
                petcStatusHandlerProvider,
                gameInfoModelMapperProvider);
    }

    /**
     * Arguments are handed to the module in the same order as its parameters, and the result
     * passes through gx7.e.
     */
    public static DequeueUseCase provideDequeueUseCase(
            PetcRepositorySync petcRepositorySync,
            MainThreadHandler mainThreadHandler,
            PetcStatusHandler petcStatusHandler,
            Mapper<QueueInfo, GameInfoModel> gameInfoModelMapper) {
        return gx7.e(
                PetcUseCasesModule.INSTANCE.provideDequeueUseCase(
                        petcRepositorySync,
                        mainThreadHandler,
                        petcStatusHandler,
                        gameInfoModelMapper));
    }

    /**
     * Each call reads all four d48 fields again and asks the module again; no use case is kept
     * between calls.
     */
    @Override
    public DequeueUseCase get() {
        return provideDequeueUseCase(
                petcRepositorySyncProvider.get(),
                mainThreadHandlerProvider.get(),
                petcStatusHandlerProvider.get(),
                gameInfoModelMapperProvider.get());
    }
}
