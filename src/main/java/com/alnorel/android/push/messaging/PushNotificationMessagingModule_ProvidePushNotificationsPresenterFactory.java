/*
 * Produces the PushNotificationMessagingContract.Presenter for the graph from a
 * NotificationUseCase.Factory, a NotificationChannelsUseCase and a CubeRepository, all reached
 * through providers. get() resolves the three providers and passes the values to the static
 * provide method. That method asks PushNotificationMessagingModule.INSTANCE for the presenter and
 * null-checks the result. No presenter is cached here, so each get() calls the module again.
 */
package com.alnorel.android.push.messaging;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.core.repository.CubeRepository;
import com.alnorel.android.push.messaging.usecase.NotificationChannelsUseCase;
import com.alnorel.android.push.messaging.usecase.NotificationUseCase;

public final class PushNotificationMessagingModule_ProvidePushNotificationsPresenterFactory implements Factory<PushNotificationMessagingContract.Presenter> {

    /**
     * Stored unresolved; its value is fetched again on every get().
     */
    private final Provider<NotificationUseCase.Factory> useCaseFactoryProvider;
    private final Provider<NotificationChannelsUseCase> channelsUseCaseProvider;
    /**
     * Resolved along with the other two on each get() and passed on to the module method.
     */
    private final Provider<CubeRepository> cubeRepositoryProvider;

    public PushNotificationMessagingModule_ProvidePushNotificationsPresenterFactory(
            Provider<NotificationUseCase.Factory> useCaseFactoryProvider, 
            Provider<NotificationChannelsUseCase> channelsUseCaseProvider, 
            Provider<CubeRepository> cubeRepositoryProvider
    ) {
        this.useCaseFactoryProvider = useCaseFactoryProvider;
        this.channelsUseCaseProvider = channelsUseCaseProvider;
        this.cubeRepositoryProvider = cubeRepositoryProvider;
    }

    public static PushNotificationMessagingModule_ProvidePushNotificationsPresenterFactory create(
            Provider<NotificationUseCase.Factory> useCaseFactoryProvider, 
            Provider<NotificationChannelsUseCase> channelsUseCaseProvider, 
            Provider<CubeRepository> cubeRepositoryProvider
    ) {
        return new PushNotificationMessagingModule_ProvidePushNotificationsPresenterFactory(useCaseFactoryProvider, channelsUseCaseProvider, cubeRepositoryProvider);
    }

    public static PushNotificationMessagingContract.Presenter providePushNotificationsPresenter(
            NotificationUseCase.Factory useCaseFactory, 
            NotificationChannelsUseCase channelsUseCase, 
            CubeRepository cubeRepository
    ) {
        // checkNotNullFromProvides turns a null presenter from the module into a
        // NullPointerException.
        return Preconditions.checkNotNullFromProvides(
                PushNotificationMessagingModule.INSTANCE.providePushNotificationsPresenter(useCaseFactory, channelsUseCase, cubeRepository)
        );
    }

    @Override
    public PushNotificationMessagingContract.Presenter get() {
        // Provider order matches the parameters: use-case factory, channels use case, then
        // CubeRepository.
        return providePushNotificationsPresenter(useCaseFactoryProvider.get(), channelsUseCaseProvider.get(), cubeRepositoryProvider.get());
    }
}
