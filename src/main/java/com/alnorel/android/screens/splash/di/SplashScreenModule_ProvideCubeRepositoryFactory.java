/*
 * Adapts provideCubeRepository to Factory: each get pulls a CubeRepositoryImpl and returns it as
 * CubeRepository, failing with NullPointerException on a null result.
 */
package com.alnorel.android.screens.splash.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.alnorel.android.repositories.CubeRepository;
import com.alnorel.android.repositories.CubeRepositoryImpl;

import javax.inject.Provider;

public final class SplashScreenModule_ProvideCubeRepositoryFactory implements Factory<CubeRepository> {
    private final SplashScreenModule module;
    private final Provider<CubeRepositoryImpl> cubeRepositoryImplProvider;

    private SplashScreenModule_ProvideCubeRepositoryFactory(
            SplashScreenModule module,
            Provider<CubeRepositoryImpl> cubeRepositoryImplProvider) {
        assert module != null;
        this.module = module;
        assert cubeRepositoryImplProvider != null;
        this.cubeRepositoryImplProvider = cubeRepositoryImplProvider;
    }

    @Override
    public CubeRepository get() {
        // In the component, cubeRepositoryImplProvider is not wrapped in DoubleCheck, so a single
        // shared implementation depends on the DoubleCheck placed around this factory.
        return Preconditions.checkNotNull(
                SplashScreenModule.provideCubeRepository(cubeRepositoryImplProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static entry used by initialize; the module argument is stored but get does not read it.
     */
    public static Factory<CubeRepository> create(
            SplashScreenModule module,
            Provider<CubeRepositoryImpl> cubeRepositoryImplProvider) {
        return new SplashScreenModule_ProvideCubeRepositoryFactory(module, cubeRepositoryImplProvider);
    }
}
