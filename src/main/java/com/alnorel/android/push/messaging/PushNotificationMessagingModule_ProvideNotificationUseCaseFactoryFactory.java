/*
 * Builds the NotificationUseCase.Factory for the dependency graph. It takes a
 * RemoteMessage-to-PushNotificationModel mapper and a NotificationsRepository from two providers
 * and hands them to PushNotificationMessagingModule.INSTANCE. The instance get() resolves both
 * providers and calls the static provide method, which callers that already hold both arguments
 * can also use. Nothing is cached here, so each get() builds through the module again.
 */
package com.alnorel.android.push.messaging;

import com.google.firebase.messaging.RemoteMessage;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.model.Mapper;
import com.alnorel.android.push.messaging.model.PushNotificationModel;
import com.alnorel.android.push.messaging.usecase.NotificationUseCase;
import com.alnorel.android.screens.notifications.NotificationsRepository;

public final class PushNotificationMessagingModule_ProvideNotificationUseCaseFactoryFactory implements Factory<NotificationUseCase.Factory> {

    /**
     * Held unresolved; get() asks it for a value on every call.
     */
    private final Provider<Mapper<RemoteMessage, PushNotificationModel>> messageMapperProvider;
    private final Provider<NotificationsRepository> notificationsRepositoryProvider;

    public PushNotificationMessagingModule_ProvideNotificationUseCaseFactoryFactory(
            Provider<Mapper<RemoteMessage, PushNotificationModel>> messageMapperProvider,
            Provider<NotificationsRepository> notificationsRepositoryProvider
    ) {
        this.messageMapperProvider = messageMapperProvider;
        this.notificationsRepositoryProvider = notificationsRepositoryProvider;
    }

    public static PushNotificationMessagingModule_ProvideNotificationUseCaseFactoryFactory create(
            Provider<Mapper<RemoteMessage, PushNotificationModel>> messageMapperProvider, 
            Provider<NotificationsRepository> notificationsRepositoryProvider
    ) {
        return new PushNotificationMessagingModule_ProvideNotificationUseCaseFactoryFactory(messageMapperProvider, notificationsRepositoryProvider);
    }

    public static NotificationUseCase.Factory provideNotificationUseCaseFactory(
            Mapper<RemoteMessage, PushNotificationModel> messageMapper, 
            NotificationsRepository notificationsRepository
    ) {
        // A null from the module method makes checkNotNullFromProvides throw a
        // NullPointerException instead of passing null into the graph.
        return Preconditions.checkNotNullFromProvides(
                PushNotificationMessagingModule.INSTANCE.provideNotificationUseCaseFactory(messageMapper, notificationsRepository)
        );
    }

    @Override
    public NotificationUseCase.Factory get() {
        // Providers are queried in parameter order: mapper first, then repository.
        return provideNotificationUseCaseFactory(messageMapperProvider.get(), notificationsRepositoryProvider.get());
    }
}
