/*
 * Supplies a CubeRepository for dependency injection. Each get takes a CubeRepositoryImpl from its
 * provider and passes it through ViewAllCubesModule.provideCubeRepository; create is only a static
 * shortcut for the constructor.
 */
package com.alnorel.android.screens.cubes;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.alnorel.android.repositories.CubeRepository;
import com.alnorel.android.repositories.CubeRepositoryImpl;

import javax.inject.Provider;

public final class ViewAllCubesModule_GetCubeByIdRepositoryFactory implements Factory<CubeRepository> {
    private Provider<CubeRepositoryImpl> cubeRepositoryProvider;

    public ViewAllCubesModule_GetCubeByIdRepositoryFactory(
            Provider<CubeRepositoryImpl> cubeRepositoryProvider) {
        this.cubeRepositoryProvider = cubeRepositoryProvider;
    }

    public static ViewAllCubesModule_GetCubeByIdRepositoryFactory create(
            Provider<CubeRepositoryImpl> cubeRepositoryProvider) {
        return new ViewAllCubesModule_GetCubeByIdRepositoryFactory(cubeRepositoryProvider);
    }

    @Override
    public final CubeRepository get() {
        // A null result from the module method throws here with this message, so injection sites
        // never receive a null repository.
        return Preconditions.checkNotNull(ViewAllCubesModule.provideCubeRepository(this.cubeRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
