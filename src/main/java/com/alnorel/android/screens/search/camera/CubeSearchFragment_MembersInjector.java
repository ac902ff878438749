package com.alnorel.android.screens.search.camera;

import b.a_2;

/**
 * Sets CubeSearchFragment.presenter by direct field assignment. The field must stay non-private
 * and in this package for this to compile.
 */
public final class CubeSearchFragment_MembersInjector implements a_2<CubeSearchFragment> {
    private final javax.a.a_2<CubeSearchContract.Presenter> presenterProvider;

    public static a_2<CubeSearchFragment> create(javax.a.a_2<CubeSearchContract.Presenter> presenterProvider) {
        return new CubeSearchFragment_MembersInjector(presenterProvider);
    }

    @Override
    public final void injectMembers(CubeSearchFragment instance) {
        // A null fragment fails here with NullPointerException before the provider is touched.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = presenterProvider.get();
    }

    private CubeSearchFragment_MembersInjector(javax.a.a_2<CubeSearchContract.Presenter> presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }
}
