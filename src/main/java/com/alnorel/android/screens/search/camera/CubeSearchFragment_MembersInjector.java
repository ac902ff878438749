/*
 * Assigns the search fragment's presenter field from a provider. The component's inject() calls
 * injectMembers, which rejects a null fragment with a NullPointerException and otherwise stores
 * whatever the provider returns.
 */
package com.alnorel.android.screens.search.camera;

import dagger.MembersInjector;

public final class CubeSearchFragment_MembersInjector implements MembersInjector<CubeSearchFragment> {
    private final javax.inject.Provider<CubeSearchContract.Presenter> presenterProvider;

    public static MembersInjector<CubeSearchFragment> create(javax.inject.Provider<CubeSearchContract.Presenter> presenterProvider) {
        return new CubeSearchFragment_MembersInjector(presenterProvider);
    }

    @Override
    public final void injectMembers(CubeSearchFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The provider is asked again on each injection. With the DoubleCheck provider the
        // component passes in, repeated injections receive the same presenter.
        instance.presenter = presenterProvider.get();
    }

    private CubeSearchFragment_MembersInjector(javax.inject.Provider<CubeSearchContract.Presenter> presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }
}
