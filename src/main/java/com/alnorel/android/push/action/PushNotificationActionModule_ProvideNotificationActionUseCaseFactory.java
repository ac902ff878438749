/*
 * Supplies NotificationActionUseCase by passing the provided Context to
 * PushNotificationActionModule.provideNotificationActionUseCase on each get().
 */
package com.alnorel.android.push.action;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PushNotificationActionModule_ProvideNotificationActionUseCaseFactory implements Factory<NotificationActionUseCase> {
    private static final boolean $assertionsOff;
    private final PushNotificationActionModule module;
    private final Provider<Context> appContextProvider;

    static {
        $assertionsOff = true;
    }

    /**
     * With the assertion flag always true, both arguments are stored without checks.
     */
    private PushNotificationActionModule_ProvideNotificationActionUseCaseFactory(PushNotificationActionModule module, Provider<Context> appContextProvider) {
        if ($assertionsOff || module != null) {
            this.module = module;
            if ($assertionsOff || appContextProvider != null) {
                this.appContextProvider = appContextProvider;
                return;
            }
            throw new AssertionError();
        }
        throw new AssertionError();
    }

    public static Factory<NotificationActionUseCase> create(PushNotificationActionModule module, Provider<Context> appContextProvider) {
        return new PushNotificationActionModule_ProvideNotificationActionUseCaseFactory(module, appContextProvider);
    }

    @Override
    public final NotificationActionUseCase get() {
        // The context provider is read lazily here. A null context makes the use-case constructor
        // throw IllegalArgumentException, and a null use case raises NullPointerException.
        return Preconditions.checkNotNull(PushNotificationActionModule.provideNotificationActionUseCase(this.appContextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
