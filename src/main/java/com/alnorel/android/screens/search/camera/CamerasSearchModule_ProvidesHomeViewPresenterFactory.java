package com.alnorel.android.screens.search.camera;

import b.a.b_2;
import b.a.d_2;

import javax.a.a_2;

/**
 * Supplies CubeSearchContract.Presenter by asking presenterProvider for a CubeSearchPresenter on
 * every get call.
 */
public final class CamerasSearchModule_ProvidesHomeViewPresenterFactory implements b_2<CubeSearchContract.Presenter> {
    private final CamerasSearchModule module;
    private final a_2<CubeSearchPresenter> presenterProvider;

    public static b_2<CubeSearchContract.Presenter> create(CamerasSearchModule module, a_2<CubeSearchPresenter> presenterProvider) {
        return new CamerasSearchModule_ProvidesHomeViewPresenterFactory(module, presenterProvider);
    }

    @Override
    public final CubeSearchContract.Presenter get() {
        return d_2.a(CamerasSearchModule.providesHomeViewPresenter(this.presenterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Asserts fire only when the JVM runs with assertions enabled. Without them, null arguments
     * are stored as given and fail later, at get.
     */
    private CamerasSearchModule_ProvidesHomeViewPresenterFactory(CamerasSearchModule module, a_2<CubeSearchPresenter> presenterProvider) {
        assert module != null;
        this.module = module;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }
}
