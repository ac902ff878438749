/*
 * Supplies the NotificationChannelsUseCase by resolving the app Context from its provider and
 * handing it to PushNotificationMessagingModule.INSTANCE.provideNotificationChannelsUseCase. In
 * the messaging component this factory is wrapped in DoubleCheck.provider, so there the use case
 * is built once per component.
 */
package com.alnorel.android.push.messaging;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.push.messaging.usecase.NotificationChannelsUseCase;

public final class PushNotificationMessagingModule_ProvideNotificationChannelsUseCaseFactory implements Factory<NotificationChannelsUseCase> {
    private final Provider<Context> contextProvider;

    public PushNotificationMessagingModule_ProvideNotificationChannelsUseCaseFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static PushNotificationMessagingModule_ProvideNotificationChannelsUseCaseFactory create(Provider<Context> contextProvider) {
        return new PushNotificationMessagingModule_ProvideNotificationChannelsUseCaseFactory(contextProvider);
    }

    public static NotificationChannelsUseCase provideNotificationChannelsUseCase(Context context) {
        // checkNotNullFromProvides turns a null module result into a NullPointerException.
        return Preconditions.checkNotNullFromProvides(PushNotificationMessagingModule.INSTANCE.provideNotificationChannelsUseCase(context));
    }

    @Override
    public NotificationChannelsUseCase get() {
        // This level caches nothing, so each call resolves the context and asks the module again.
        return provideNotificationChannelsUseCase(contextProvider.get());
    }
}
