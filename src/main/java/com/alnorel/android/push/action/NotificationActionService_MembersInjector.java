/*
 * Fills NotificationActionService's presenter field from a supplied provider. The injector holds
 * the provider and calls get() on each injectMembers call.
 */
package com.alnorel.android.push.action;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotificationActionService_MembersInjector  implements MembersInjector<NotificationActionService> {
    private static final boolean $assertionsOff;
    private final Provider<NotificationActionContract.Presenter> presenterProvider;

    static {
        $assertionsOff = true;
    }

    private NotificationActionService_MembersInjector(Provider<NotificationActionContract.Presenter> presenterProvider) {
        // With the flag always true this branch always runs, so a null provider is stored and
        // fails only when injectMembers calls get().
        if ($assertionsOff || presenterProvider != null) {
            this.presenterProvider = presenterProvider;
            return;
        }
        throw new AssertionError();
    }

    public static MembersInjector<NotificationActionService> create(Provider<NotificationActionContract.Presenter> presenterProvider) {
        return new NotificationActionService_MembersInjector(presenterProvider);
    }

    @Override
    public final void injectMembers(NotificationActionService instance) {
        // A null service raises NullPointerException. Otherwise the field is overwritten with
        // whatever the provider returns.
        if (instance != null) {
            instance.presenter = this.presenterProvider.get();
            return;
        }
        throw new NullPointerException("Cannot inject members into a null reference");
    }
}
