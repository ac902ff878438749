/*
 * Creates a new DisconnectArchivedCubeUseCase on each get, passing the repository from its
 * provider and then running the members injector over the instance. Nothing is cached here, so any
 * sharing depends on how callers wrap this factory.
 */
package com.alnorel.android.screens.camera.settings.deleted;

import dagger.MembersInjector;
import dagger.internal.Factory;
import javax.inject.Provider;

import com.alnorel.android.repositories.CubeRepository;


public final class DisconnectArchivedCubeUseCase_Factory implements Factory<DisconnectArchivedCubeUseCase> {
    private static final boolean assertionsDisabled = true;
    private final MembersInjector<DisconnectArchivedCubeUseCase> provider;
    private final Provider<CubeRepository> cubeRepositoryProvider;

    private DisconnectArchivedCubeUseCase_Factory(MembersInjector<DisconnectArchivedCubeUseCase> provider, Provider<CubeRepository> cubeRepositoryProvider) {
        // With assertionsDisabled true, these assertions can never fail, so null arguments are
        // stored as given.
        assert provider != null || assertionsDisabled;
        this.provider = provider;
        assert cubeRepositoryProvider != null || assertionsDisabled;
        this.cubeRepositoryProvider = cubeRepositoryProvider;
    }

    @Override
    public final DisconnectArchivedCubeUseCase get() {
        // The constructor throws IllegalArgumentException if the repository provider yields null.
        var instance = new DisconnectArchivedCubeUseCase(cubeRepositoryProvider.get());
        // Members are injected after construction, so injected fields are not yet set inside the
        // constructor.
        provider.injectMembers(instance);
        return instance;
    }

    public static Factory<DisconnectArchivedCubeUseCase> create(
            MembersInjector<DisconnectArchivedCubeUseCase> provider,
            Provider<CubeRepository> cubeRepositoryProvider) {
        return new DisconnectArchivedCubeUseCase_Factory(provider, cubeRepositoryProvider);
    }
}
