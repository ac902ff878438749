package com.alnorel.android.petc.usecases;

import com.symetec.ag3;
import com.symetec.d48;
import com.symetec.gx7;
import com.alnorel.android.petc.api.repository.PetcRepositorySync;

/**
 * Builds a ListenByeRequestsUseCase. It needs only the repository and status handler, with no main
 * thread handler.
 */
public final class PetcUseCasesModule_ProvideListenByeRequestsUseCaseFactory
    implements ag3<ListenByeRequestsUseCase> {

    private final d48<PetcRepositorySync> petcRepositorySyncProvider;

    private final d48<PetcStatusHandler> petcStatusHandlerProvider;

    public PetcUseCasesModule_ProvideListenByeRequestsUseCaseFactory(
            d48<PetcRepositorySync> petcRepositorySyncProvider,
            d48<PetcStatusHandler> petcStatusHandlerProvider) {
        this.petcRepositorySyncProvider = petcRepositorySyncProvider;
        this.petcStatusHandlerProvider = petcStatusHandlerProvider;
    }

    public static PetcUseCasesModule_ProvideListenByeRequestsUseCaseFactory create(
            d48<PetcRepositorySync> petcRepositorySyncProvider,
            d48<PetcStatusHandler> petcStatusHandlerProvider) {
        return new PetcUseCasesModule_ProvideListenByeRequestsUseCaseFactory(
                petcRepositorySyncProvider, petcStatusHandlerProvider);
    }

    /**
     * The module's result is passed through gx7.e before it is returned.
     */
    public static ListenByeRequestsUseCase provideListenByeRequestsUseCase(
            PetcRepositorySync petcRepositorySync, PetcStatusHandler petcStatusHandler) {
        return gx7.e(
                PetcUseCasesModule.INSTANCE.provideListenByeRequestsUseCase(
                        petcRepositorySync, petcStatusHandler));
    }

    /**
     * Each call reads both d48 fields again and asks the module again; nothing is cached here.
     */
    @Override
    public ListenByeRequestsUseCase get() {
        return provideListenByeRequestsUseCase(
                petcRepositorySyncProvider.get(), petcStatusHandlerProvider.get());
    }
}
