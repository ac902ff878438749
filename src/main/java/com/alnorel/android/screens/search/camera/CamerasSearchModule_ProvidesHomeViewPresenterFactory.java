/*
 * Makes the search presenter contract on demand. Each get() takes a CubeSearchPresenter from the
 * supplied provider and passes it through the module's static method. A null result is turned into
 * a NullPointerException by Preconditions.
 */
package com.alnorel.android.screens.search.camera;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CamerasSearchModule_ProvidesHomeViewPresenterFactory implements Factory<CubeSearchContract.Presenter> {
    private final CamerasSearchModule module;
    private final Provider<CubeSearchPresenter> presenterProvider;

    public static Factory<CubeSearchContract.Presenter> create(CamerasSearchModule module, Provider<CubeSearchPresenter> presenterProvider) {
        return new CamerasSearchModule_ProvidesHomeViewPresenterFactory(module, presenterProvider);
    }

    @Override
    public final CubeSearchContract.Presenter get() {
        // This factory keeps no instance, so each call yields whatever the inner provider returns.
        // The component wraps this factory in DoubleCheck, so there the presenter is made once.
        return Preconditions.checkNotNull(CamerasSearchModule.providesHomeViewPresenter(this.presenterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    private CamerasSearchModule_ProvidesHomeViewPresenterFactory(CamerasSearchModule module, Provider<CubeSearchPresenter> presenterProvider) {
        // These asserts only run when assertions are enabled. Otherwise a null provider is stored
        // and fails later, on get().
        assert module != null;
        this.module = module;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }
}
