package com.alnorel.android.screens.search.camera;

import b.a.b_2;
import b.a.c_2;
import b.a_2;

import com.alnorel.android.petc.usecases.PetcQueueInfoUseCase;
import com.alnorel.android.screens.cubes.CubeListErrorHandler;

/**
 * Builds a new CubeSearchPresenter on every get call. This class keeps no instance between calls.
 */
public final class CubeSearchPresenter_Factory implements b_2<CubeSearchPresenter> {
    private final a_2<CubeSearchPresenter> membersInjector;
    private final javax.a.a_2<PetcQueueInfoUseCase> petcQueueInfoUseCaseProvider;
    private final javax.a.a_2<CubeListErrorHandler> cubeListErrorHandlerProvider;

    public static b_2<CubeSearchPresenter> create(a_2<CubeSearchPresenter> membersInjector,
            javax.a.a_2<PetcQueueInfoUseCase> petcQueueInfoUseCaseProvider,
            javax.a.a_2<CubeListErrorHandler> cubeListErrorHandlerProvider) {
        return new CubeSearchPresenter_Factory(membersInjector, petcQueueInfoUseCaseProvider, cubeListErrorHandlerProvider);
    }

    @Override
    public final CubeSearchPresenter get() {
        // Both dependencies are fetched from their providers on each call, before the presenter is
        // constructed.
        return c_2.a(this.membersInjector, new CubeSearchPresenter(this.petcQueueInfoUseCaseProvider.get(), this.cubeListErrorHandlerProvider.get()));
    }

    private CubeSearchPresenter_Factory(a_2<CubeSearchPresenter> membersInjector,
            javax.a.a_2<PetcQueueInfoUseCase> petcQueueInfoUseCaseProvider,
            javax.a.a_2<CubeListErrorHandler> cubeListErrorHandlerProvider) {
        // Asserts run only with assertions enabled. Without them, a null provider surfaces later,
        // as a NullPointerException in get.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert petcQueueInfoUseCaseProvider != null;
        this.petcQueueInfoUseCaseProvider = petcQueueInfoUseCaseProvider;
        assert cubeListErrorHandlerProvider != null;
        this.cubeListErrorHandlerProvider = cubeListErrorHandlerProvider;
    }
}
