/*
 * Builds a new CubeSearchPresenter on every get(). It pulls the queue info use case and the error
 * handler from their providers and calls the package-visible constructor. Then it runs the members
 * injector on the finished instance. The factory keeps no instance, so any sharing depends on
 * whoever wraps it.
 */
package com.alnorel.android.screens.search.camera;

import dagger.MembersInjector;
import dagger.internal.Factory;

import com.alnorel.android.petc.usecases.PetcQueueInfoUseCase;
import com.alnorel.android.screens.cubes.CubeListErrorHandler;

public final class CubeSearchPresenter_Factory implements Factory<CubeSearchPresenter> {
    private final MembersInjector<CubeSearchPresenter> membersInjector;
    private final javax.inject.Provider<PetcQueueInfoUseCase> petcQueueInfoUseCaseProvider;
    private final javax.inject.Provider<CubeListErrorHandler> cubeListErrorHandlerProvider;

    public static Factory<CubeSearchPresenter> create(MembersInjector<CubeSearchPresenter> membersInjector,
            javax.inject.Provider<PetcQueueInfoUseCase> petcQueueInfoUseCaseProvider,
            javax.inject.Provider<CubeListErrorHandler> cubeListErrorHandlerProvider) {
        return new CubeSearchPresenter_Factory(membersInjector, petcQueueInfoUseCaseProvider, cubeListErrorHandlerProvider);
    }

    @Override
    public final CubeSearchPresenter get() {
        // Both providers are queried on each call. In the search component the use case provider
        // is DoubleCheck-wrapped, while the error handler provider makes a new handler each time.
        var instance = new CubeSearchPresenter(this.petcQueueInfoUseCaseProvider.get(), this.cubeListErrorHandlerProvider.get());
        // This step must follow construction because it needs the finished instance. The search
        // component passes a no-op injector, so there it changes nothing.
        this.membersInjector.injectMembers(instance);
        return instance;
    }

    private CubeSearchPresenter_Factory(MembersInjector<CubeSearchPresenter> membersInjector,
            javax.inject.Provider<PetcQueueInfoUseCase> petcQueueInfoUseCaseProvider,
            javax.inject.Provider<CubeListErrorHandler> cubeListErrorHandlerProvider) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert petcQueueInfoUseCaseProvider != null;
        this.petcQueueInfoUseCaseProvider = petcQueueInfoUseCaseProvider;
        assert cubeListErrorHandlerProvider != null;
        this.cubeListErrorHandlerProvider = cubeListErrorHandlerProvider;
    }
}
