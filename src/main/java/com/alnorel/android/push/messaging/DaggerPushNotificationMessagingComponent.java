package com.alnorel.android.push.messaging;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.messaging.RemoteMessage;
import com.symetec.c48;
import com.symetec.gx7;
import com.symetec.rx2;
import com.symetec.ye4;
import com.alnorel.android.common.old.mapper.Mapper;
import com.alnorel.android.core.CoreComponent;
import com.alnorel.android.core.account.TokenRepository;
import com.alnorel.android.core.network.PrivateApi;
import com.alnorel.android.core.network.entity.notifications.Notification;
import com.alnorel.android.core.repository.CubeRepository;
import com.alnorel.android.model.MappersComponent;
import com.alnorel.android.push.messaging.model.PushNotificationModel;
import com.alnorel.android.push.messaging.usecase.NotificationChannelsUseCase;
import com.alnorel.android.push.messaging.usecase.NotificationUseCase;
import com.alnorel.android.push.token.PushNotificationTokenContract;
import com.alnorel.android.push.token.PushNotificationTokenModule_ProvidePushNotificationTokenPresenterFactory;
import com.alnorel.android.push.token.PushNotificationTokenModule_ProvidePushNotificationTokenUseCaseFactory;
import com.alnorel.android.push.token.PushNotificationTokenUseCase;
import com.alnorel.android.screens.notifications.NotificationModel;
import com.alnorel.android.screens.notifications.NotificationsRepository;

/**
 * The Dagger component for the push messaging service. Its only entry point is factory(), which
 * needs both a CoreComponent and a MappersComponent.
 */
public final class DaggerPushNotificationMessagingComponent {

    /**
     * Holds one provider per binding and injects the presenter and token presenter into
     * PushNotificationMessagingService.
     */
    private static final class PushNotificationMessagingComponentImpl implements PushNotificationMessagingComponent {

        private final PushNotificationMessagingComponentImpl pushNotificationMessagingComponentImpl = this;

        private c48<SharedPreferences> getPublicSharedPreferencesProvider;

        private c48<ye4> getGsonProvider;

        private c48<Mapper<RemoteMessage, PushNotificationModel>> providePushNotificationModelMapperProvider;

        private c48<Context> getAppContextProvider;

        private c48<PrivateApi> getPrivateApiProvider;

        private c48<Mapper<Notification, NotificationModel>> getNotificationsMapperProvider;

        private c48<NotificationsRepository> provideNotificationsRepositoryProvider;

        private c48<NotificationUseCase.Factory> provideNotificationUseCaseFactoryProvider;

        private c48<NotificationChannelsUseCase> provideNotificationChannelsUseCaseProvider;

        private c48<CubeRepository> getCubeRepositoryProvider;

        private c48<PushNotificationMessagingContract.Presenter> providePushNotificationsPresenterProvider;

        private c48<TokenRepository> getTokenRepositoryProvider;

        private c48<PushNotificationTokenUseCase> providePushNotificationTokenUseCaseProvider;

        private c48<PushNotificationTokenContract.Presenter> providePushNotificationTokenPresenterProvider;

        private PushNotificationMessagingComponentImpl(CoreComponent coreComponentParam, MappersComponent mappersComponentParam) {

            initialize(coreComponentParam, mappersComponentParam);

        }

        /**
         * Order matters. Each create(...) captures the provider fields as they are at that moment,
         * so a provider must be assigned before any factory that takes it. A field used too early
         * would be captured as null.
         */
        @SuppressWarnings("unchecked")
        private void initialize(final CoreComponent coreComponentParam,
                final MappersComponent mappersComponentParam) {

            // The core and mapper providers come first because the module factories below take
            // them as inputs.
            this.getPublicSharedPreferencesProvider =
                    new GetPublicSharedPreferencesProvider(coreComponentParam);

            this.getGsonProvider = new GetGsonProvider(coreComponentParam);

            this.providePushNotificationModelMapperProvider =
                    PushNotificationMessagingModule_ProvidePushNotificationModelMapperFactory.create(getPublicSharedPreferencesProvider, getGsonProvider);

            this.getAppContextProvider = new GetAppContextProvider(coreComponentParam);

            this.getPrivateApiProvider = new GetPrivateApiProvider(coreComponentParam);

            this.getNotificationsMapperProvider =
                    new GetNotificationsMapperProvider(mappersComponentParam);

            // The repository, use cases and presenters are passed through rx2.c. The plain
            // core-component providers above are used as they are.
            this.provideNotificationsRepositoryProvider = rx2
                    .c(PushNotificationMessagingModule_ProvideNotificationsRepositoryFactory
                            .create(getAppContextProvider, getPrivateApiProvider, getNotificationsMapperProvider));

            this.provideNotificationUseCaseFactoryProvider = rx2
                    .c(PushNotificationMessagingModule_ProvideNotificationUseCaseFactoryFactory
                            .create(providePushNotificationModelMapperProvider, provideNotificationsRepositoryProvider));

            this.provideNotificationChannelsUseCaseProvider = rx2
                    .c(PushNotificationMessagingModule_ProvideNotificationChannelsUseCaseFactory
                            .create(getAppContextProvider));

            this.getCubeRepositoryProvider = rx2
                    .c(PushNotificationMessagingModule_GetCubeRepositoryFactory
                            .create(getPrivateApiProvider, getPublicSharedPreferencesProvider, getGsonProvider));

            // The messaging presenter needs the use case factory, the channels use case and the
            // cube repository, so those three are built before it.
            this.providePushNotificationsPresenterProvider = rx2
                    .c(PushNotificationMessagingModule_ProvidePushNotificationsPresenterFactory
                            .create(provideNotificationUseCaseFactoryProvider,
                            provideNotificationChannelsUseCaseProvider, getCubeRepositoryProvider));

            // The token repository is only needed by the token use case, so it is set up just
            // before that chain.
            this.getTokenRepositoryProvider = new GetTokenRepositoryProvider(coreComponentParam);

            this.providePushNotificationTokenUseCaseProvider = rx2
                    .c(PushNotificationTokenModule_ProvidePushNotificationTokenUseCaseFactory
                            .create(getAppContextProvider, getTokenRepositoryProvider, getPrivateApiProvider));

            this.providePushNotificationTokenPresenterProvider = rx2
                    .c(PushNotificationTokenModule_ProvidePushNotificationTokenPresenterFactory
                            .create(providePushNotificationTokenUseCaseProvider));

        }

        @Override
        public void inject(PushNotificationMessagingService pushNotificationMessagingService) {

            injectPushNotificationMessagingService(pushNotificationMessagingService);

        }

        /**
         * Both presenters are resolved from their providers when the service is injected, not when
         * the component is built.
         */
        private PushNotificationMessagingService injectPushNotificationMessagingService(PushNotificationMessagingService instance) {
            PushNotificationMessagingService_MembersInjector.injectMPresenter(instance, providePushNotificationsPresenterProvider.get());
            PushNotificationMessagingService_MembersInjector.injectMTokenPresenter(instance, providePushNotificationTokenPresenterProvider.get());
            return instance;
        }

        /**
         * Adapts CoreComponent.getSharedPreferences to a provider. Every get() calls the component
         * again.
         */
        private static final class GetPublicSharedPreferencesProvider implements c48<SharedPreferences> {

            private final CoreComponent coreComponent;

            GetPublicSharedPreferencesProvider(CoreComponent coreComponent) {
                this.coreComponent = coreComponent;
            }

            @Override
            public SharedPreferences get() {
                return gx7.d(coreComponent.getSharedPreferences());
            }
        }

        /**
         * Adapts CoreComponent.getGson. Every get() calls the component again.
         */
        private static final class GetGsonProvider implements c48<ye4> {

            private final CoreComponent coreComponent;

            GetGsonProvider(CoreComponent coreComponent) {
                this.coreComponent = coreComponent;
            }

            @Override
            public ye4 get() {
                return gx7.d(coreComponent.getGson());
            }
        }

        /**
         * Adapts CoreComponent.getContext. Every get() calls the component again.
         */
        private static final class GetAppContextProvider implements c48<Context> {

            private final CoreComponent coreComponent;

            GetAppContextProvider(CoreComponent coreComponent) {
                this.coreComponent = coreComponent;
            }

            @Override
            public Context get() {
                return gx7.d(coreComponent.getContext());
            }
        }

        /**
         * Adapts CoreComponent.getPrivateApi. Every get() calls the component again.
         */
        private static final class GetPrivateApiProvider implements c48<PrivateApi> {

            private final CoreComponent coreComponent;

            GetPrivateApiProvider(CoreComponent coreComponent) {
                this.coreComponent = coreComponent;
            }

            @Override
            public PrivateApi get() {
                return gx7.d(coreComponent.getPrivateApi());
            }
        }

        /**
         * Adapts MappersComponent.getNotificationsMapper. Every get() calls the component again.
         */
        private static final class GetNotificationsMapperProvider implements c48<Mapper<Notification, NotificationModel>> {

            private final MappersComponent mappersComponent;

            GetNotificationsMapperProvider(MappersComponent mappersComponent) {
                this.mappersComponent = mappersComponent;
            }

            @Override
            public Mapper<Notification, NotificationModel> get() {
                return gx7.d(mappersComponent.getNotificationsMapper());
            }
        }

        /**
         * Adapts CoreComponent.getTokenRepository. Every get() calls the component again.
         */
        private static final class GetTokenRepositoryProvider implements c48<TokenRepository> {

            private final CoreComponent coreComponent;

            GetTokenRepositoryProvider(CoreComponent coreComponent) {
                this.coreComponent = coreComponent;
            }

            @Override
            public TokenRepository get() {
                return gx7.d(coreComponent.getTokenRepository());
            }
        }
    }

    private static final class Factory implements PushNotificationMessagingComponent.Factory {

        @Override
        public PushNotificationMessagingComponent create(CoreComponent coreComponentParam,
                MappersComponent mappersComponentParam) {

            // Both parameters are passed to gx7.b before the component is built.
            gx7.b(coreComponentParam);
            gx7.b(mappersComponentParam);
            return new PushNotificationMessagingComponentImpl(coreComponentParam, mappersComponentParam);

        }

    }

    /**
     * This class only serves factory() and is never instantiated.
     */
    private DaggerPushNotificationMessagingComponent() {
    }

    /**
     * Returns a new Factory on each call. Each create() builds a separate component with its own
     * providers.
     */
    public static PushNotificationMessagingComponent.Factory factory() {
        return new Factory();

    }

}
