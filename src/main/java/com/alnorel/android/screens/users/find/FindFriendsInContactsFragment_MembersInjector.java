/*
 * Fills the fragment's presenter field with a value taken from a provider. Each injectMembers call
 * asks presenterProvider.get() again, so whether calls share one presenter depends on that
 * provider.
 */
package com.alnorel.android.screens.users.find;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FindFriendsInContactsFragment_MembersInjector
        implements MembersInjector<FindFriendsInContactsFragment> {
    private final Provider<FindFriendsInContactsPresenter> presenterProvider;

    private FindFriendsInContactsFragment_MembersInjector(
            Provider<FindFriendsInContactsPresenter> presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<FindFriendsInContactsFragment> create(
            Provider<FindFriendsInContactsPresenter> presenterProvider) {
        return new FindFriendsInContactsFragment_MembersInjector(presenterProvider);
    }

    @Override
    public final void injectMembers(FindFriendsInContactsFragment instance) {
        // A null target throws NullPointerException rather than silently injecting nothing.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.presenter = presenterProvider.get();
        }
    }
}
