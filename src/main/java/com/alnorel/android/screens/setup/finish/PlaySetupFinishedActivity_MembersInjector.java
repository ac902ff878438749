/*
 * Assigns a PlaySetupFinishedActivity's presenter field from a presenter provider.
 */
package com.alnorel.android.screens.setup.finish;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PlaySetupFinishedActivity_MembersInjector implements MembersInjector<PlaySetupFinishedActivity> {
    private final Provider<SetupFinishedContract.Presenter> presenter;

    @Override
    public final void injectMembers(PlaySetupFinishedActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // A null instance throws before the provider is touched; otherwise get is called once per
        // injection, and behind the component's caching provider repeated injections receive the
        // same presenter.
        instance.presenter = presenter.get();
    }

    private PlaySetupFinishedActivity_MembersInjector(Provider<SetupFinishedContract.Presenter> presenterProvider) {
        // Takes effect only with assertions enabled; otherwise a null provider is stored and fails
        // at injectMembers.
        assert presenterProvider != null;
        this.presenter =presenterProvider;
    }

    public static MembersInjector<PlaySetupFinishedActivity> create(Provider<SetupFinishedContract.Presenter> presenter) {
        return new PlaySetupFinishedActivity_MembersInjector(presenter);
    }

}
