package com.alnorel.android.petc.usecases;

import com.symetec.ag3;
import com.symetec.d48;
import com.symetec.gx7;
import com.alnorel.android.petc.api.repository.PetcRepositorySync;

/**
 * Builds a ByeUseCase by handing the repository, main thread handler and status handler to
 * PetcUseCasesModule.INSTANCE.
 */
public final class PetcUseCasesModule_ProvideByeUseCaseFactory implements ag3<ByeUseCase> {

    private final d48<PetcRepositorySync> petcRepositorySyncProvider;

    private final d48<MainThreadHandler> mainThreadHandlerProvider;

    private final d48<PetcStatusHandler> petcStatusHandlerProvider;

    public PetcUseCasesModule_ProvideByeUseCaseFactory(
            d48<PetcRepositorySync> petcRepositorySyncProvider,
            d48<MainThreadHandler> mainThreadHandlerProvider,
            d48<PetcStatusHandler> petcStatusHandlerProvider) {
        this.petcRepositorySyncProvider = petcRepositorySyncProvider;
        this.mainThreadHandlerProvider = mainThreadHandlerProvider;
        this.petcStatusHandlerProvider = petcStatusHandlerProvider;
    }

    public static PetcUseCasesModule_ProvideByeUseCaseFactory create(
            d48<PetcRepositorySync> petcRepositorySyncProvider,
            d48<MainThreadHandler> mainThreadHandlerProvider,
            d48<PetcStatusHandler> petcStatusHandlerProvider) {
        return new PetcUseCasesModule_ProvideByeUseCaseFactory(
                petcRepositorySyncProvider, mainThreadHandlerProvider, petcStatusHandlerProvider);
    }

    /**
     * The module's result is passed through gx7.e before it is returned.
     */
    public static ByeUseCase provideByeUseCase(
            PetcRepositorySync petcRepositorySync,
            MainThreadHandler mainThreadHandler,
            PetcStatusHandler petcStatusHandler) {
        return gx7.e(
                PetcUseCasesModule.INSTANCE.provideByeUseCase(
                        petcRepositorySync, mainThreadHandler, petcStatusHandler));
    }

    /**
     * Each call reads all three d48 fields again and asks the module again; this factory caches
     * nothing.
     */
    @Override
    public ByeUseCase get() {
        return provideByeUseCase(
                petcRepositorySyncProvider.get(),
                mainThreadHandlerProvider.get(),
                petcStatusHandlerProvider.get());
    }
}
