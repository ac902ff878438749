/*
 * Fills both presenter fields of a PlaySetupActivity from two providers given at creation.
 */
package com.alnorel.android.screens.setup.setup_process;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PlaySetupActivity_MembersInjector implements MembersInjector {
    /**
     * Set to true in the static initializer, so the constructor's null assertions never throw.
     */
    private static final boolean $assertionsOff;
    private final Provider<SetupContract.Presenter> setupPresenter;
    private final Provider<BTSetupPresenter> btSetupPresenter;

    @Override
    public final void injectMembers(Object obj) {
        PlaySetupActivity playSetupActivity = (PlaySetupActivity) obj;
        if (playSetupActivity == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        playSetupActivity.presenter = this.setupPresenter.get();
        playSetupActivity.btSetupPresenter = this.btSetupPresenter.get();
    }

    /**
     * Private; instances come from create().
     */
    private PlaySetupActivity_MembersInjector(Provider<SetupContract.Presenter> provider, Provider<BTSetupPresenter> provider2) {
        if (!$assertionsOff && provider == null) {
            throw new AssertionError();
        }
        this.setupPresenter = provider;
        if (!$assertionsOff && provider2 == null) {
            throw new AssertionError();
        }
        this.btSetupPresenter = provider2;
    }

    /**
     * Factory used by a component to bind the two presenter providers.
     */
    public static MembersInjector<PlaySetupActivity> create(Provider<SetupContract.Presenter> provider, Provider<BTSetupPresenter> provider2) {
        return new PlaySetupActivity_MembersInjector(provider, provider2);
    }

    static {
        $assertionsOff = true;
    }
}
