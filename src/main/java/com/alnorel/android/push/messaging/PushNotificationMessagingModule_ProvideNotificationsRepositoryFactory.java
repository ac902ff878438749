/*
 * Supplies a NotificationsRepository to the dependency graph, built by
 * PushNotificationMessagingModule.INSTANCE from an Android Context, a PrivateApi and a
 * Notification-to-NotificationModel mapper. The three dependencies arrive as providers, and get()
 * resolves each of them. It passes the values to the static provide method, which wraps the module
 * call in a null check. No repository is kept here, so every get() goes through the module again.
 */
package com.alnorel.android.push.messaging;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.model.Mapper;
import com.alnorel.android.core.network.PrivateApi;
import com.alnorel.android.core.network.entity.notifications.Notification;
import com.alnorel.android.screens.notifications.NotificationModel;
import com.alnorel.android.screens.notifications.NotificationsRepository;

public final class PushNotificationMessagingModule_ProvideNotificationsRepositoryFactory implements Factory<NotificationsRepository> {

    /**
     * Each provider is stored unresolved and queried once per get() call.
     */
    private final Provider<Context> contextProvider;
    private final Provider<PrivateApi> privateApiProvider;
    private final Provider<Mapper<Notification, NotificationModel>> mapperProvider;

    public PushNotificationMessagingModule_ProvideNotificationsRepositoryFactory(
            Provider<Context> contextProvider, 
            Provider<PrivateApi> privateApiProvider, 
            Provider<Mapper<Notification, NotificationModel>> mapperProvider
    ) {
        this.contextProvider = contextProvider;
        this.privateApiProvider = privateApiProvider;
        this.mapperProvider = mapperProvider;
    }

    public static PushNotificationMessagingModule_ProvideNotificationsRepositoryFactory create(
            Provider<Context> contextProvider, 
            Provider<PrivateApi> privateApiProvider, 
            Provider<Mapper<Notification, NotificationModel>> mapperProvider
    ) {
        return new PushNotificationMessagingModule_ProvideNotificationsRepositoryFactory(contextProvider, privateApiProvider, mapperProvider);
    }

    public static NotificationsRepository provideNotificationsRepository(
            Context context, 
            PrivateApi privateApi, 
            Mapper<Notification, NotificationModel> mapper
    ) {
        // checkNotNullFromProvides throws a NullPointerException if the module method returns
        // null.
        return Preconditions.checkNotNullFromProvides(
                PushNotificationMessagingModule.INSTANCE.provideNotificationsRepository(context, privateApi, mapper)
        );
    }

    @Override
    public NotificationsRepository get() {
        // Providers are queried in parameter order: context, API, then mapper.
        return provideNotificationsRepository(contextProvider.get(), privateApiProvider.get(), mapperProvider.get());
    }
}
