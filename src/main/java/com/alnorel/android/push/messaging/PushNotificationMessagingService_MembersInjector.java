/*
 * Fills the two presenter fields of PushNotificationMessagingService from providers. injectMembers
 * queries the messaging presenter provider first and the token presenter provider second, once per
 * injection. It assigns the results straight to the package-visible fields.
 */
package com.alnorel.android.push.messaging;

import dagger.MembersInjector;
import javax.inject.Provider;
import com.alnorel.android.push.token.PushNotificationTokenContract;

public final class PushNotificationMessagingService_MembersInjector implements MembersInjector<PushNotificationMessagingService> {

    private final Provider<PushNotificationMessagingContract.Presenter> mPresenterProvider;
    private final Provider<PushNotificationTokenContract.Presenter> mTokenPresenterProvider;

    public PushNotificationMessagingService_MembersInjector(
            Provider<PushNotificationMessagingContract.Presenter> mPresenterProvider,
            Provider<PushNotificationTokenContract.Presenter> mTokenPresenterProvider
    ) {
        this.mPresenterProvider = mPresenterProvider;
        this.mTokenPresenterProvider = mTokenPresenterProvider;
    }

    public static MembersInjector<PushNotificationMessagingService> create(
            Provider<PushNotificationMessagingContract.Presenter> mPresenterProvider,
            Provider<PushNotificationTokenContract.Presenter> mTokenPresenterProvider
    ) {
        return new PushNotificationMessagingService_MembersInjector(mPresenterProvider, mTokenPresenterProvider);
    }

    /**
     * Takes Object and casts, so a value that is not a Presenter fails with a ClassCastException
     * at injection time rather than at compile time.
     */
    public static void injectMPresenter(PushNotificationMessagingService instance, Object mPresenter) {
        instance.mPresenter = (PushNotificationMessagingContract.Presenter) mPresenter;
    }

    public static void injectMTokenPresenter(PushNotificationMessagingService instance, PushNotificationTokenContract.Presenter mTokenPresenter) {
        instance.mTokenPresenter = mTokenPresenter;
    }

    @Override
    public void injectMembers(PushNotificationMessagingService instance) {
        // Each injection asks the providers anew, so injecting twice can assign different
        // presenter instances.
        injectMPresenter(instance, mPresenterProvider.get());
        injectMTokenPresenter(instance, mTokenPresenterProvider.get());
    }
}
