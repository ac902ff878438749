/*
 * Creates the firmware update use case on each get by taking a CubeRepository from its provider
 * and passing it to the module method; a null result is rejected with NullPointerException.
 */
package com.alnorel.android.screens.setup.finish;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.alnorel.android.repositories.CubeRepository;

import javax.inject.Provider;

public final class SetupFinishedModule_ProvideCheckFirmwareUpdateUseCaseFactory implements Factory<CheckAndStoreFirmwareUpdateUseCase> {
    private final SetupFinishedModule module;

    private final Provider<CubeRepository> cubeRepositoryProvider;

    private SetupFinishedModule_ProvideCheckFirmwareUpdateUseCaseFactory(SetupFinishedModule module, Provider<CubeRepository> cubeRepositoryProvider) {
        // Asserts act only with assertions enabled; otherwise a null argument is stored and fails
        // at get.
        assert module != null;
        this.module = module;
        assert cubeRepositoryProvider != null;
        this.cubeRepositoryProvider = cubeRepositoryProvider;
    }

    @Override
    public final CheckAndStoreFirmwareUpdateUseCase get() {
        // Uncached by itself, so every get asks for a new repository and builds a new use case;
        // the component wraps this factory in DoubleCheck to get one per component.
        return Preconditions.checkNotNull(
                module.provideCheckFirmwareUpdateUseCase(cubeRepositoryProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<CheckAndStoreFirmwareUpdateUseCase> create(SetupFinishedModule module, Provider<CubeRepository> cubeRepositoryProvider) {
        return new SetupFinishedModule_ProvideCheckFirmwareUpdateUseCaseFactory(module, cubeRepositoryProvider);
    }
}
