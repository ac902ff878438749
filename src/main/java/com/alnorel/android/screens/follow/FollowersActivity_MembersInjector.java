/*
 * Sets the presenter field of a FollowersActivity, reached through its BaseFollowActivity type,
 * from a FollowPresenter provider. A null activity throws NullPointerException. A null provider is
 * accepted, because the static block sets $assertionsOff to true.
 */
package com.alnorel.android.screens.follow;

import dagger.MembersInjector;

public final class FollowersActivity_MembersInjector implements MembersInjector<FollowersActivity> {
    private static final boolean $assertionsOff;
    private final javax.inject.Provider<FollowPresenter> followPresenterProvider;

    static {
        $assertionsOff = true;
    }

    public static MembersInjector<FollowersActivity> create(javax.inject.Provider<FollowPresenter> provider) {
        return new FollowersActivity_MembersInjector(provider);
    }

    @Override
    public final void injectMembers(FollowersActivity followersActivity) {
        if (followersActivity == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        ((BaseFollowActivity) followersActivity).presenter = this.followPresenterProvider.get();
    }

    private FollowersActivity_MembersInjector(javax.inject.Provider<FollowPresenter> provider) {
        if ($assertionsOff || provider != null) {
            this.followPresenterProvider = provider;
            return;
        }
        throw new AssertionError();
    }
}
