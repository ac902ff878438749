/*
 * Dagger Factory that builds a ByeUseCase by passing a repository, a main-thread handler and a
 * status handler to PetcUseCasesModule.INSTANCE. The constructor only stores Providers; instances
 * are pulled from them when get runs, and the static provideByeUseCase lets a caller skip the
 * Providers and pass instances directly.
 */
package com.alnorel.android.petc.usecases;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.petc.api.repository.PetcRepositorySync;

public final class PetcUseCasesModule_ProvideByeUseCaseFactory implements Factory<ByeUseCase> {

    private final Provider<PetcRepositorySync> petcRepositorySyncProvider;

    private final Provider<MainThreadHandler> mainThreadHandlerProvider;

    private final Provider<PetcStatusHandler> petcStatusHandlerProvider;

    /**
     * Stores the three Providers without calling get, so nothing is built until this factory's own
     * get runs.
     */
    public PetcUseCasesModule_ProvideByeUseCaseFactory(
            Provider<PetcRepositorySync> petcRepositorySyncProvider,
            Provider<MainThreadHandler> mainThreadHandlerProvider,
            Provider<PetcStatusHandler> petcStatusHandlerProvider) {
        this.petcRepositorySyncProvider = petcRepositorySyncProvider;
        this.mainThreadHandlerProvider = mainThreadHandlerProvider;
        this.petcStatusHandlerProvider = petcStatusHandlerProvider;
    }

    /**
     * Same as the constructor; no argument is checked, so a null Provider fails only when get
     * reads it.
     */
    public static PetcUseCasesModule_ProvideByeUseCaseFactory create(
            Provider<PetcRepositorySync> petcRepositorySyncProvider,
            Provider<MainThreadHandler> mainThreadHandlerProvider,
            Provider<PetcStatusHandler> petcStatusHandlerProvider) {
        return new PetcUseCasesModule_ProvideByeUseCaseFactory(
                petcRepositorySyncProvider, mainThreadHandlerProvider, petcStatusHandlerProvider);
    }

    /**
     * The module's result is passed through Preconditions.checkNotNullFromProvides before it is returned.
     */
    public static ByeUseCase provideByeUseCase(
            PetcRepositorySync petcRepositorySync,
            MainThreadHandler mainThreadHandler,
            PetcStatusHandler petcStatusHandler) {
        return Preconditions.checkNotNullFromProvides(
                PetcUseCasesModule.INSTANCE.provideByeUseCase(
                        petcRepositorySync, mainThreadHandler, petcStatusHandler));
    }

    /**
     * Each call reads all three Provider fields again and asks the module again; this factory caches
     * nothing.
     */
    @Override
    public ByeUseCase get() {
        // Providers are read in parameter order: repository, then main-thread handler, then status
        // handler.
        return provideByeUseCase(
                petcRepositorySyncProvider.get(),
                mainThreadHandlerProvider.get(),
                petcStatusHandlerProvider.get());
    }
}
