/*
 * Supplies a CubeUseCase by passing the cube repository from its provider to the static
 * SetupFinishedModule.providePersonalCubeUseCase. The factory is built only through create, and
 * each get() call fetches the repository again and repeats the module call.
 */
package com.alnorel.android.screens.setup.finish;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.alnorel.android.repositories.CubeRepository;

import javax.inject.Provider;

public final class SetupFinishedModule_ProvidePersonalCubeUseCaseFactory implements Factory<CubeUseCase> {
    private static final boolean $assertionsOff;
    private final SetupFinishedModule module;
    private final Provider<CubeRepository> cubeRepository;

    static {
        $assertionsOff = true;
    }

    private SetupFinishedModule_ProvidePersonalCubeUseCaseFactory(SetupFinishedModule module, Provider<CubeRepository> cubeRepository) {
        if(!$assertionsOff && module == null) {
            throw new AssertionError();
        } else {
            this.module = module;
            if(!$assertionsOff && cubeRepository == null) {
                throw new AssertionError();
            } else {
                this.cubeRepository = cubeRepository;
            }
        }
    }

    @Override
    public CubeUseCase get() {
        // A null use case from the module method makes checkNotNull throw a NullPointerException
        // with this message instead of returning null.
        return Preconditions.checkNotNull(SetupFinishedModule.providePersonalCubeUseCase(this.cubeRepository.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<CubeUseCase> create(SetupFinishedModule module, Provider<CubeRepository> cubeRepository) {
        return new SetupFinishedModule_ProvidePersonalCubeUseCaseFactory(module, cubeRepository);
    }
}
