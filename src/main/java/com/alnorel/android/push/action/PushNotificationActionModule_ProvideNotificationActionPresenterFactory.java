/*
 * Supplies the notification action presenter. On each get() it pulls the three use cases from
 * their providers and calls PushNotificationActionModule.provideNotificationActionPresenter. The
 * providers are not read at construction, so they can be wired before their own dependencies are
 * ready.
 */
package com.alnorel.android.push.action;

import com.alnorel.android.screens.notifications.AcceptFamilyRequestUseCase;
import com.alnorel.android.screens.notifications.DeclineFamilyRequestUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PushNotificationActionModule_ProvideNotificationActionPresenterFactory implements Factory<NotificationActionContract.Presenter> {
    /**
     * Always true, so every AssertionError branch in the constructor is unreachable and null
     * arguments are stored as given.
     */
    private static final boolean $assertionsOff;
    private final PushNotificationActionModule module;
    private final Provider<NotificationActionUseCase> notificationActionUseCaseProvider;
    private final Provider<AcceptFamilyRequestUseCase> acceptFamilyRequestUseCaseProvider;
    private final Provider<DeclineFamilyRequestUseCase> declineFamilyRequestUseCaseProvider;

    static {
        $assertionsOff = true;
    }

    private PushNotificationActionModule_ProvideNotificationActionPresenterFactory(PushNotificationActionModule module, Provider<NotificationActionUseCase> notificationActionUseCaseProvider, Provider<AcceptFamilyRequestUseCase> acceptFamilyRequestUseCaseProvider, Provider<DeclineFamilyRequestUseCase> declineFamilyRequestUseCaseProvider) {
        // Each nested test checks one argument in constructor order, and a null one would stop at
        // its own AssertionError. With the flag set, every test passes straight through.
        if ($assertionsOff || module != null) {
            this.module = module;
            if ($assertionsOff || notificationActionUseCaseProvider != null) {
                this.notificationActionUseCaseProvider = notificationActionUseCaseProvider;
                if ($assertionsOff || acceptFamilyRequestUseCaseProvider != null) {
                    this.acceptFamilyRequestUseCaseProvider = acceptFamilyRequestUseCaseProvider;
                    if ($assertionsOff || declineFamilyRequestUseCaseProvider != null) {
                        this.declineFamilyRequestUseCaseProvider = declineFamilyRequestUseCaseProvider;
                        return;
                    }
                    throw new AssertionError();
                }
                throw new AssertionError();
            }
            throw new AssertionError();
        }
        throw new AssertionError();
    }

    /**
     * The static entry point the component uses. It adds no checks beyond the constructor's.
     */
    public static Factory<NotificationActionContract.Presenter> create(PushNotificationActionModule module, Provider<NotificationActionUseCase> notificationActionUseCaseProvider, Provider<AcceptFamilyRequestUseCase> acceptFamilyRequestUseCaseProvider, Provider<DeclineFamilyRequestUseCase> declineFamilyRequestUseCaseProvider) {
        return new PushNotificationActionModule_ProvideNotificationActionPresenterFactory(module, notificationActionUseCaseProvider, acceptFamilyRequestUseCaseProvider, declineFamilyRequestUseCaseProvider);
    }

    @Override
    public final NotificationActionContract.Presenter get() {
        // Each call builds a new presenter. In the component, DoubleCheck wraps this factory, so
        // in practice the presenter is built only once. A null result raises NullPointerException
        // with the given message.
        return Preconditions.checkNotNull(PushNotificationActionModule.provideNotificationActionPresenter(this.notificationActionUseCaseProvider.get(), this.acceptFamilyRequestUseCaseProvider.get(), this.declineFamilyRequestUseCaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
