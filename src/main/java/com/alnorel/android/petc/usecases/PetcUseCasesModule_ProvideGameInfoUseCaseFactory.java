/*
 * Dagger Factory for GameInfoUseCase, built by PetcUseCasesModule.INSTANCE from a repository, a
 * main-thread handler, a status handler and a QueueInfo-to-GameInfoModel mapper. The four
 * Providers are captured at construction and read only inside get, which delegates to the static
 * provideGameInfoUseCase. That static method can also be called with instances a caller already
 * holds. The module's result is null-checked before it leaves this class.
 */
package com.alnorel.android.petc.usecases;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.model.Mapper;
import com.alnorel.android.model.GameInfoModel;
import com.alnorel.android.petc.api.repository.PetcRepositorySync;
import com.alnorel.android.petc.binding.entity.queue.QueueInfo;

public final class PetcUseCasesModule_ProvideGameInfoUseCaseFactory
    implements Factory<GameInfoUseCase> {

    private final Provider<PetcRepositorySync> petcRepositorySyncProvider;

    private final Provider<MainThreadHandler> mainThreadHandlerProvider;

    private final Provider<PetcStatusHandler> petcStatusHandlerProvider;

    /**
     * Provider of the mapper the module gets last, turning QueueInfo into GameInfoModel.
     */
    private final Provider<Mapper<QueueInfo, GameInfoModel>>
        gameInfoModelMapperProvider;

    /**
     * Only stores the Providers; reading them is left to get.
     */
    public PetcUseCasesModule_ProvideGameInfoUseCaseFactory(
            Provider<PetcRepositorySync> petcRepositorySyncProvider,
            Provider<MainThreadHandler> mainThreadHandlerProvider,
            Provider<PetcStatusHandler> petcStatusHandlerProvider,
            Provider<Mapper<QueueInfo, GameInfoModel>> gameInfoModelMapperProvider) {
        this.petcRepositorySyncProvider = petcRepositorySyncProvider;
        this.mainThreadHandlerProvider = mainThreadHandlerProvider;
        this.petcStatusHandlerProvider = petcStatusHandlerProvider;
        this.gameInfoModelMapperProvider = gameInfoModelMapperProvider;
    }

    /**
     * Static shortcut to the constructor; it checks no argument, so a missing Provider shows up
     * only on get.
     */
    public static PetcUseCasesModule_ProvideGameInfoUseCaseFactory create(
            Provider<PetcRepositorySync> petcRepositorySyncProvider,
            Provider<MainThreadHandler> mainThreadHandlerProvider,
            Provider<PetcStatusHandler> petcStatusHandlerProvider,
            Provider<Mapper<QueueInfo, GameInfoModel>>
                gameInfoModelMapperProvider) {
        return new PetcUseCasesModule_ProvideGameInfoUseCaseFactory(
                petcRepositorySyncProvider,
                mainThreadHandlerProvider,
                petcStatusHandlerProvider,
                gameInfoModelMapperProvider);
    }

    /**
     * Arguments are handed to the module in the same order as its parameters, and the result
     * passes through Preconditions.checkNotNullFromProvides.
     */
    public static GameInfoUseCase provideGameInfoUseCase(
            PetcRepositorySync petcRepositorySync,
            MainThreadHandler mainThreadHandler,
            PetcStatusHandler petcStatusHandler,
            Mapper<QueueInfo, GameInfoModel> gameInfoModelMapper) {
        // A null from the module makes checkNotNullFromProvides throw, so callers of this method
        // never receive null.
        return Preconditions.checkNotNullFromProvides(
                PetcUseCasesModule.INSTANCE.provideGameInfoUseCase(
                        petcRepositorySync,
                        mainThreadHandler,
                        petcStatusHandler,
                        gameInfoModelMapper));
    }

    /**
     * Each call reads all four Provider fields again and asks the module again; no use case is kept
     * between calls.
     */
    @Override
    public GameInfoUseCase get() {
        // Provider reads happen left to right in parameter order, so a throwing Provider stops the
        // build before later Providers are read.
        return provideGameInfoUseCase(
                petcRepositorySyncProvider.get(),
                mainThreadHandlerProvider.get(),
                petcStatusHandlerProvider.get(),
                gameInfoModelMapperProvider.get());
    }
}
