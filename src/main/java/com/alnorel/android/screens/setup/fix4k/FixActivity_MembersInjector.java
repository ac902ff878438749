/*
 * Fills FixActivity's presenter field from a Provider. create wraps the provider, and each
 * injectMembers call takes a presenter from it and assigns it. A null activity is rejected with a
 * NullPointerException before the provider is touched.
 */
package com.alnorel.android.screens.setup.fix4k;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class FixActivity_MembersInjector implements MembersInjector<FixActivity> {
    private final Provider<FixContract.Presenter> presenterProvider;

    private FixActivity_MembersInjector(Provider<FixContract.Presenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<FixActivity> create(Provider<FixContract.Presenter> presenterProvider) {
        return new FixActivity_MembersInjector(presenterProvider);
    }

    @Override
    public final void injectMembers(FixActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = presenterProvider.get();
    }
}
