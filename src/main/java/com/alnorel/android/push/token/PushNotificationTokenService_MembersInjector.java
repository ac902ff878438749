/*
 * Fills the presenter field of a PushNotificationTokenService from one presenter provider. create
 * makes an injector per provider, and injectMembers may be called on any number of services.
 */
package com.alnorel.android.push.token;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PushNotificationTokenService_MembersInjector implements MembersInjector<PushNotificationTokenService> {
    private static final boolean assertionsOff;
    private final Provider<PushNotificationTokenContract.Presenter> presenterProvider;

    static {
        assertionsOff = true;
    }

    private PushNotificationTokenService_MembersInjector(Provider<PushNotificationTokenContract.Presenter> presenterProvider) {
        super();
        // assertionsOff is always true, so a null provider passes here and fails later with
        // NullPointerException inside injectMembers.
        if(!PushNotificationTokenService_MembersInjector.assertionsOff && presenterProvider == null) {
            throw new AssertionError();
        }
        this.presenterProvider = presenterProvider;
    }

    @Override  // MembersInjector
    public final void injectMembers(PushNotificationTokenService service) {
        if(service == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each call asks the provider again; the component's DoubleCheck provider returns the same
        // presenter every time.
        service.presenter = this.presenterProvider.get();
    }

    public static MembersInjector<PushNotificationTokenService> create(Provider<PushNotificationTokenContract.Presenter> presenterProvider) {
        return new PushNotificationTokenService_MembersInjector(presenterProvider);
    }
}
