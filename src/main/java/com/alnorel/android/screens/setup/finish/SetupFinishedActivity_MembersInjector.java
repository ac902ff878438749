/*
 * Assigns the presenter field of any SetupFinishedActivity from the given provider, calling get
 * once per injection.
 */
package com.alnorel.android.screens.setup.finish;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SetupFinishedActivity_MembersInjector implements MembersInjector<SetupFinishedActivity> {
    private final Provider<SetupFinishedContract.Presenter> presenter;

    private SetupFinishedActivity_MembersInjector(Provider<SetupFinishedContract.Presenter> presenter) {
        this.presenter = presenter;
    }

    public static MembersInjector<SetupFinishedActivity> create(Provider<SetupFinishedContract.Presenter> presenter) {
        return new SetupFinishedActivity_MembersInjector(presenter);
    }

    @Override
    public final void injectMembers(SetupFinishedActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // A null instance is rejected before the provider is touched, so get is never called for
        // it; repeated injections receive whatever the provider returns, a new or a cached
        // presenter.
        instance.presenter =this.presenter.get();
    }

}
