/*
 * Injects the presenter into PeoplesSearchFragment by assigning its package-visible presenter
 * field from a provider. Each call asks the provider again, so whether fragments share a presenter
 * depends on that provider, which DaggerPeopleSearchComponent wraps in DoubleCheck.
 */
package com.alnorel.android.screens.search.people;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PeoplesSearchFragment_MembersInjector implements MembersInjector<PeoplesSearchFragment> {

    private final Provider<PeopleSearchContract.Presenter> presenterProvider;

    private PeoplesSearchFragment_MembersInjector(Provider<PeopleSearchContract.Presenter> presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<PeoplesSearchFragment> create(Provider<PeopleSearchContract.Presenter> presenterProvider) {
        return new PeoplesSearchFragment_MembersInjector(presenterProvider);
    }

    @Override
    public final void injectMembers(PeoplesSearchFragment instance) {
        // A null fragment fails with a NullPointerException before the provider is asked for
        // anything.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = presenterProvider.get();
    }
}
