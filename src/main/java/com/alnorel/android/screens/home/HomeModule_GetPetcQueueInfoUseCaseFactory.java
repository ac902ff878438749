/*
 * Combines a QueueInfoRepository provider and a Poller provider into a PetcQueueInfoUseCase by
 * calling HomeModule.INSTANCE.bindPetcQueueInfoUseCase. The factory holds only the two providers,
 * and each get() resolves both and calls the module again, so a caller that needs a single
 * instance must wrap it, as DaggerHomeComponent does with DoubleCheck.
 */
package com.alnorel.android.screens.home;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.petc.api.repository.QueueInfoRepository;
import com.alnorel.android.petc.usecases.PetcQueueInfoUseCase;
import com.alnorel.android.petc.usecases.Poller;

public final class HomeModule_GetPetcQueueInfoUseCaseFactory implements Factory<PetcQueueInfoUseCase> {
    private final Provider<QueueInfoRepository> repositoryProvider;
    private final Provider<Poller> pollerProvider;

    public HomeModule_GetPetcQueueInfoUseCaseFactory(Provider<QueueInfoRepository> repositoryProvider, Provider<Poller> pollerProvider) {
        this.repositoryProvider = repositoryProvider;
        this.pollerProvider = pollerProvider;
    }

    public static HomeModule_GetPetcQueueInfoUseCaseFactory create(Provider<QueueInfoRepository> repositoryProvider, Provider<Poller> pollerProvider) {
        return new HomeModule_GetPetcQueueInfoUseCaseFactory(repositoryProvider, pollerProvider);
    }

    /**
     * Static so it can be called without a factory. A null use case from the module becomes a
     * NullPointerException.
     */
    public static PetcQueueInfoUseCase provideQueueInfoUseCase(QueueInfoRepository queueInfoRepository, Poller poller) {
        PetcQueueInfoUseCase useCase = HomeModule.INSTANCE.bindPetcQueueInfoUseCase(queueInfoRepository, poller);
        return Preconditions.checkNotNullFromProvides(useCase);
    }

    @Override
    public PetcQueueInfoUseCase get() {
        // The repository is resolved before the poller because Java evaluates arguments left to
        // right.
        return provideQueueInfoUseCase(repositoryProvider.get(), pollerProvider.get());
    }
}
