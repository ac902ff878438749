/*
 * Dagger Factory for ListenByeRequestsUseCase, which needs only a repository and a status handler
 * and takes no main-thread handler. Both Providers are stored at construction and read on each
 * get, which calls the static provideListenByeRequestsUseCase and through it the module.
 */
package com.alnorel.android.petc.usecases;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.petc.api.repository.PetcRepositorySync;

public final class PetcUseCasesModule_ProvideListenByeRequestsUseCaseFactory
    implements Factory<ListenByeRequestsUseCase> {

    private final Provider<PetcRepositorySync> petcRepositorySyncProvider;

    private final Provider<PetcStatusHandler> petcStatusHandlerProvider;

    /**
     * Stores both Providers unread; neither dependency is created here.
     */
    public PetcUseCasesModule_ProvideListenByeRequestsUseCaseFactory(
            Provider<PetcRepositorySync> petcRepositorySyncProvider,
            Provider<PetcStatusHandler> petcStatusHandlerProvider) {
        this.petcRepositorySyncProvider = petcRepositorySyncProvider;
        this.petcStatusHandlerProvider = petcStatusHandlerProvider;
    }

    /**
     * Wraps the constructor and checks nothing, so a null Provider fails only once get reads it.
     */
    public static PetcUseCasesModule_ProvideListenByeRequestsUseCaseFactory create(
            Provider<PetcRepositorySync> petcRepositorySyncProvider,
            Provider<PetcStatusHandler> petcStatusHandlerProvider) {
        return new PetcUseCasesModule_ProvideListenByeRequestsUseCaseFactory(
                petcRepositorySyncProvider, petcStatusHandlerProvider);
    }

    /**
     * The module's result is passed through Preconditions.checkNotNullFromProvides before it is returned.
     */
    public static ListenByeRequestsUseCase provideListenByeRequestsUseCase(
            PetcRepositorySync petcRepositorySync, PetcStatusHandler petcStatusHandler) {
        return Preconditions.checkNotNullFromProvides(
                PetcUseCasesModule.INSTANCE.provideListenByeRequestsUseCase(
                        petcRepositorySync, petcStatusHandler));
    }

    /**
     * Each call reads both Provider fields again and asks the module again; nothing is cached here.
     */
    @Override
    public ListenByeRequestsUseCase get() {
        // The repository Provider is read before the status-handler Provider, matching the
        // module's parameter order.
        return provideListenByeRequestsUseCase(
                petcRepositorySyncProvider.get(), petcStatusHandlerProvider.get());
    }
}
