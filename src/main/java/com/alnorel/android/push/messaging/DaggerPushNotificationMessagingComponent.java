/*
 * Builds the object graph that fills a PushNotificationMessagingService with its two presenters.
 * The Factory rejects a null CoreComponent or MappersComponent. The component's constructor then
 * wires providers in dependency order: first adapters that fetch shared objects from those two
 * components, then module factories for the notifications repository, use cases, cube repository
 * and presenters. inject resolves the messaging presenter and the token presenter and sets them on
 * the service. factory() is the only public way to obtain a component.
 */
package com.alnorel.android.push.messaging;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.messaging.RemoteMessage;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.google.gson.Gson;
import com.alnorel.android.model.Mapper;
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

public final class DaggerPushNotificationMessagingComponent {

    /**
     * Holds one provider per dependency. The fields are assigned only in initialize and are not
     * changed afterwards.
     */
    private static final class PushNotificationMessagingComponentImpl implements PushNotificationMessagingComponent {

        private final PushNotificationMessagingComponentImpl pushNotificationMessagingComponentImpl = this;

        private Provider<SharedPreferences> getPublicSharedPreferencesProvider;

        private Provider<Gson> getGsonProvider;

        /**
         * Mapper from a Firebase RemoteMessage to the app's push model, built from shared
         * preferences and Gson.
         */
        private Provider<Mapper<RemoteMessage, PushNotificationModel>> providePushNotificationModelMapperProvider;

        private Provider<Context> getAppContextProvider;

        private Provider<PrivateApi> getPrivateApiProvider;

        private Provider<Mapper<Notification, NotificationModel>> getNotificationsMapperProvider;

        private Provider<NotificationsRepository> provideNotificationsRepositoryProvider;

        private Provider<NotificationUseCase.Factory> provideNotificationUseCaseFactoryProvider;

        private Provider<NotificationChannelsUseCase> provideNotificationChannelsUseCaseProvider;

        private Provider<CubeRepository> getCubeRepositoryProvider;

        /**
         * Presenter that ends up in the service's mPresenter. It is built from the use-case
         * factory, the channels use case and the cube repository.
         */
        private Provider<PushNotificationMessagingContract.Presenter> providePushNotificationsPresenterProvider;

        private Provider<TokenRepository> getTokenRepositoryProvider;

        private Provider<PushNotificationTokenUseCase> providePushNotificationTokenUseCaseProvider;

        /**
         * Presenter that ends up in the service's mTokenPresenter, built from the token use case.
         */
        private Provider<PushNotificationTokenContract.Presenter> providePushNotificationTokenPresenterProvider;

        private PushNotificationMessagingComponentImpl(CoreComponent coreComponentParam, MappersComponent mappersComponentParam) {

            initialize(coreComponentParam, mappersComponentParam);

        }

        /**
         * Order matters here. Each factory receives provider objects, not values, so every
         * provider must be assigned before any factory that takes it; a different order would
         * capture null fields.
         */
        @SuppressWarnings("unchecked")
        private void initialize(final CoreComponent coreComponentParam,
                final MappersComponent mappersComponentParam) {

            this.getPublicSharedPreferencesProvider =
                    new GetPublicSharedPreferencesProvider(coreComponentParam);

            this.getGsonProvider = new GetGsonProvider(coreComponentParam);

            // The mapper is not wrapped in DoubleCheck, so each get goes through the module again.
            // Its only reader is the use-case factory, which is itself memoized.
            this.providePushNotificationModelMapperProvider =
                    PushNotificationMessagingModule_ProvidePushNotificationModelMapperFactory.create(getPublicSharedPreferencesProvider, getGsonProvider);

            // The context adapter feeds the notifications repository, the channels use case and
            // the token use case. The PrivateApi adapter feeds the notifications repository, the
            // cube repository and the token use case.
            this.getAppContextProvider = new GetAppContextProvider(coreComponentParam);

            this.getPrivateApiProvider = new GetPrivateApiProvider(coreComponentParam);

            this.getNotificationsMapperProvider =
                    new GetNotificationsMapperProvider(mappersComponentParam);

            // The repository, use cases and presenters are passed through DoubleCheck.provider. The plain
            // core-component providers above are used as they are.
            this.provideNotificationsRepositoryProvider = DoubleCheck.provider(PushNotificationMessagingModule_ProvideNotificationsRepositoryFactory
                            .create(getAppContextProvider, getPrivateApiProvider, getNotificationsMapperProvider));

            // Takes the DoubleCheck-wrapped repository provider, so it sees the same repository
            // instance as every other consumer in this component.
            this.provideNotificationUseCaseFactoryProvider = DoubleCheck.provider(PushNotificationMessagingModule_ProvideNotificationUseCaseFactoryFactory
                            .create(providePushNotificationModelMapperProvider, provideNotificationsRepositoryProvider));

            this.provideNotificationChannelsUseCaseProvider = DoubleCheck.provider(PushNotificationMessagingModule_ProvideNotificationChannelsUseCaseFactory
                            .create(getAppContextProvider));

            // The cube repository reuses the same preferences and Gson adapters as the push model
            // mapper.
            this.getCubeRepositoryProvider = DoubleCheck.provider(PushNotificationMessagingModule_GetCubeRepositoryFactory
                            .create(getPrivateApiProvider, getPublicSharedPreferencesProvider, getGsonProvider));

            // All three inputs are memoized and so is the result, so every service injected from
            // one component receives the same presenter.
            this.providePushNotificationsPresenterProvider = DoubleCheck.provider(PushNotificationMessagingModule_ProvidePushNotificationsPresenterFactory
                            .create(provideNotificationUseCaseFactoryProvider,
                            provideNotificationChannelsUseCaseProvider, getCubeRepositoryProvider));

            // This adapter fetches the token repository from CoreComponent on each get and caches
            // nothing itself.
            this.getTokenRepositoryProvider = new GetTokenRepositoryProvider(coreComponentParam);

            // The token use case combines the app context, the token repository and PrivateApi.
            this.providePushNotificationTokenUseCaseProvider = DoubleCheck.provider(PushNotificationTokenModule_ProvidePushNotificationTokenUseCaseFactory
                            .create(getAppContextProvider, getTokenRepositoryProvider, getPrivateApiProvider));

            this.providePushNotificationTokenPresenterProvider = DoubleCheck.provider(PushNotificationTokenModule_ProvidePushNotificationTokenPresenterFactory
                            .create(providePushNotificationTokenUseCaseProvider));

        }

        @Override
        public void inject(PushNotificationMessagingService pushNotificationMessagingService) {

            injectPushNotificationMessagingService(pushNotificationMessagingService);

        }

        /**
         * The first injection triggers lazy construction of each presenter's chain. Later
         * injections from the same component receive the same two instances, because both
         * providers are DoubleCheck-wrapped.
         */
        private PushNotificationMessagingService injectPushNotificationMessagingService(PushNotificationMessagingService instance) {
            PushNotificationMessagingService_MembersInjector.injectMPresenter(instance, providePushNotificationsPresenterProvider.get());
            PushNotificationMessagingService_MembersInjector.injectMTokenPresenter(instance, providePushNotificationTokenPresenterProvider.get());
            return instance;
        }

        /**
         * Adapter that reads shared preferences from CoreComponent on every get.
         * checkNotNullFromComponent throws NullPointerException if the component returns null. The
         * Gson, context, PrivateApi and token repository adapters below follow the same pattern.
         */
        private static final class GetPublicSharedPreferencesProvider implements Provider<SharedPreferences> {

            private final CoreComponent coreComponent;

            GetPublicSharedPreferencesProvider(CoreComponent coreComponent) {
                this.coreComponent = coreComponent;
            }

            @Override
            public SharedPreferences get() {
                return Preconditions.checkNotNullFromComponent(coreComponent.getSharedPreferences());
            }
        }

        private static final class GetGsonProvider implements Provider<Gson> {

            private final CoreComponent coreComponent;

            GetGsonProvider(CoreComponent coreComponent) {
                this.coreComponent = coreComponent;
            }

            @Override
            public Gson get() {
                return Preconditions.checkNotNullFromComponent(coreComponent.getGson());
            }
        }

        private static final class GetAppContextProvider implements Provider<Context> {

            private final CoreComponent coreComponent;

            GetAppContextProvider(CoreComponent coreComponent) {
                this.coreComponent = coreComponent;
            }

            @Override
            public Context get() {
                return Preconditions.checkNotNullFromComponent(coreComponent.getContext());
            }
        }

        private static final class GetPrivateApiProvider implements Provider<PrivateApi> {

            private final CoreComponent coreComponent;

            GetPrivateApiProvider(CoreComponent coreComponent) {
                this.coreComponent = coreComponent;
            }

            @Override
            public PrivateApi get() {
                return Preconditions.checkNotNullFromComponent(coreComponent.getPrivateApi());
            }
        }

        /**
         * The only adapter backed by MappersComponent rather than CoreComponent.
         */
        private static final class GetNotificationsMapperProvider implements Provider<Mapper<Notification, NotificationModel>> {

            private final MappersComponent mappersComponent;

            GetNotificationsMapperProvider(MappersComponent mappersComponent) {
                this.mappersComponent = mappersComponent;
            }

            @Override
            public Mapper<Notification, NotificationModel> get() {
                return Preconditions.checkNotNullFromComponent(mappersComponent.getNotificationsMapper());
            }
        }

        private static final class GetTokenRepositoryProvider implements Provider<TokenRepository> {

            private final CoreComponent coreComponent;

            GetTokenRepositoryProvider(CoreComponent coreComponent) {
                this.coreComponent = coreComponent;
            }

            @Override
            public TokenRepository get() {
                return Preconditions.checkNotNullFromComponent(coreComponent.getTokenRepository());
            }
        }
    }

    /**
     * Keeps no state. Each create call builds a new, independent component with its own memoized
     * instances.
     */
    private static final class Factory implements PushNotificationMessagingComponent.Factory {

        @Override
        public PushNotificationMessagingComponent create(CoreComponent coreComponentParam,
                MappersComponent mappersComponentParam) {

            // Both parameters are passed to Preconditions.checkNotNull before the component is built.
            Preconditions.checkNotNull(coreComponentParam);
            Preconditions.checkNotNull(mappersComponentParam);
            return new PushNotificationMessagingComponentImpl(coreComponentParam, mappersComponentParam);

        }

    }

    private DaggerPushNotificationMessagingComponent() {
    }

    /**
     * Returns a new Factory on each call; since Factory has no state, any instance behaves the
     * same.
     */
    public static PushNotificationMessagingComponent.Factory factory() {
        return new Factory();

    }

}
