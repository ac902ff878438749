/*
 * Assigns TreatReorderingActivity's presenter field from a provider. The component creates one
 * injector and reuses it for every injection.
 */
package com.alnorel.android.screens.drs;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TreatReorderingActivity_MembersInjector implements MembersInjector<TreatReorderingActivity> {
    @SuppressWarnings("NullableProblems")
    private final Provider<TreatReorderingContract.Presenter> presenterProvider;

    private static final boolean assertionsOff;

    /**
     * A null activity throws NullPointerException before the provider is touched. Otherwise each
     * call asks the provider again, and a memoized provider, as in the component, returns the same
     * presenter.
     */
    @Override
    public final void injectMembers(TreatReorderingActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.mPresenter = presenterProvider.get();
    }

    static {
        assertionsOff = true;
    }

    private TreatReorderingActivity_MembersInjector(Provider<TreatReorderingContract.Presenter> presenterProvider) {
        if (!assertionsOff && presenterProvider == null) {
            throw new AssertionError();
        }
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<TreatReorderingActivity> create(Provider<TreatReorderingContract.Presenter> presenterProvider) {
        return new TreatReorderingActivity_MembersInjector(presenterProvider);
    }
}
