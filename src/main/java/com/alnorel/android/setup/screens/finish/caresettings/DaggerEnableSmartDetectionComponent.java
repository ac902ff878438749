/*
 * Builds the object graph for the smart-detection screen. factory() returns a Factory whose create
 * checks both inputs and builds an EnableSmartDetectionComponentImpl, whose constructor wires a
 * chain of providers once. Services such as the care and subscriptions repositories come lazily
 * from the application component through small adapter providers. The user config repository, the
 * attribution survey use case and the view model are cached per component instance. inject hands
 * the fragment the cached view model provider, so nothing is built until the fragment first calls
 * get on it, and later calls on that component return the same view model.
 */
package com.alnorel.android.setup.screens.finish.caresettings;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.AlnorelApplicationComponent;
import com.alnorel.android.core.network.NewPrivateApi;
import com.alnorel.android.helpers.ConnectivityInfoProvider;
import com.alnorel.android.metrics.MetricsConsumer;
import com.alnorel.android.repositories.CareRepository;
import com.alnorel.android.repositories.UserConfigRepository;
import com.alnorel.android.screens.GetAttributionSurveyUriUseCase;
import com.alnorel.android.screens.subscriptions.domain.SubscriptionsRepository;
import com.alnorel.android.setup.di.SetupMetricsFactoryModule_ProvideSetupMetricsFactoryFactory;
import com.alnorel.android.setup.helpers.SetupMetricsFactory;

/**
 * Holds only the static entry point, and the private constructor keeps it from being instantiated.
 */
public final class DaggerEnableSmartDetectionComponent {
    private DaggerEnableSmartDetectionComponent() {
    }

    /**
     * Each call returns a fresh, stateless Factory, and the components it creates share no state
     * with each other.
     */
    public static EnableSmartDetectionComponent.Factory factory() {
        return new Factory();
    }

    private static final class Factory implements EnableSmartDetectionComponent.Factory {
        private Factory() {
        }

        @Override // com.alnorel.android.setup.screens.finish.caresettings.EnableSmartDetectionComponent.Factory
        public EnableSmartDetectionComponent create(AlnorelApplicationComponent alnorelApplicationComponent, EnableSmartDetectionFragment.Arguments arguments) {
            // Both checks throw NullPointerException when the component is created rather than
            // later, when a provider first resolves. The arguments are wrapped as a fixed
            // instance, so every view model from this component receives that same object.
            Preconditions.checkNotNull(alnorelApplicationComponent);
            Preconditions.checkNotNull(arguments);
            return new EnableSmartDetectionComponentImpl(alnorelApplicationComponent, arguments);
        }
    }

    /**
     * There is one instance per create call. Its provider fields are filled once by initialize and
     * are not reassigned afterwards, so each component keeps its own cached view model, user
     * config repository and survey use case.
     */
    private static final class EnableSmartDetectionComponentImpl implements EnableSmartDetectionComponent {
        private Provider<CareRepository> careRepositoryProvider;
        private Provider<EnableSmartDetectionFragment.Arguments> argumentsProvider;
        private Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider;
        private Provider<GetAttributionSurveyUriUseCase> getAttributionSurveyUriUseCaseProvider;
        private Provider<ConnectivityInfoProvider> connectivityInfoProviderProvider;
        private Provider<MetricsConsumer> metricsConsumerProvider;
        private Provider<NewPrivateApi> newPrivateApiProvider;
        private Provider<SetupMetricsFactory> setupMetricsFactoryProvider;
        private Provider<SubscriptionsRepository> subscriptionsRepositoryProvider;
        private Provider<UserConfigRepository> userConfigRepositoryProvider;
        private Provider<EnableSmartDetectionViewModel> viewModelProvider;
        private final EnableSmartDetectionComponentImpl enableSmartDetectionComponentImpl = this;

        /**
         * The order of assignments matters because each factory captures the provider references
         * it is given at construction, so a provider must be assigned before it is passed on. For
         * example, moving the userConfigRepositoryProvider line below the survey use case line
         * would hand that factory a null, which fails with NullPointerException on the first get.
         * No dependency is resolved here; the providers are only wired.
         */
        private void initialize(AlnorelApplicationComponent alnorelApplicationComponent, EnableSmartDetectionFragment.Arguments arguments) {
            // These adapters ask the application component on every get, so any scoping they have
            // comes from that component, not from this one.
            this.careRepositoryProvider = new GetCareRepositoryProvider(alnorelApplicationComponent);
            this.subscriptionsRepositoryProvider = new GetSubscriptionsRepositoryProvider(alnorelApplicationComponent);
            this.metricsConsumerProvider = new GetMetricsConsumerProvider(alnorelApplicationComponent);
            GetConnectivityInfoProviderProvider getConnectivityInfoProviderProvider = new GetConnectivityInfoProviderProvider(alnorelApplicationComponent);
            this.connectivityInfoProviderProvider = getConnectivityInfoProviderProvider;
            // This provider is not wrapped in DoubleCheck, so this component does not cache the
            // metrics factory. Each resolution goes back to the module factory with the consumer
            // and connectivity providers.
            this.setupMetricsFactoryProvider = SetupMetricsFactoryModule_ProvideSetupMetricsFactoryFactory.create(this.metricsConsumerProvider, getConnectivityInfoProviderProvider);
            GetNewPrivateApiProvider getNewPrivateApiProvider = new GetNewPrivateApiProvider(alnorelApplicationComponent);
            this.newPrivateApiProvider = getNewPrivateApiProvider;
            // DoubleCheck caches the first result, so the repository is built from NewPrivateApi
            // at most once per component, and the survey use case below is built on that same
            // repository.
            this.userConfigRepositoryProvider = DoubleCheck.provider(EnableSmartDetectionModule_ProvideUserConfigRepositoryFactory.create(getNewPrivateApiProvider));
            this.getAttributionSurveyUriUseCaseProvider = DoubleCheck.provider(EnableSmartDetectionModule_ProvideGetAttributionSurveyUseCaseFactory.create(this.userConfigRepositoryProvider));
            this.firebaseRemoteConfigProvider = new GetFirebaseRemoteConfigProvider(alnorelApplicationComponent);
            // InstanceFactory returns the exact arguments object passed to create on every get.
            dagger.internal.Factory<EnableSmartDetectionFragment.Arguments> argumentsFactory = InstanceFactory.create(arguments);
            this.argumentsProvider = argumentsFactory;
            // Because the view model provider is wrapped in DoubleCheck, the six dependencies are
            // resolved and the module is called only on the first get. Later gets, from any
            // thread, return the cached view model.
            this.viewModelProvider = DoubleCheck.provider(EnableSmartDetectionModule_ProvideEnableSmartDetectionViewModelFactory.create(this.careRepositoryProvider, this.subscriptionsRepositoryProvider, this.setupMetricsFactoryProvider, this.getAttributionSurveyUriUseCaseProvider, this.firebaseRemoteConfigProvider, argumentsFactory));
        }

        /**
         * Gives the fragment the provider rather than a view model, so the fragment controls when
         * the view model is built; the same fragment is returned.
         */
        private EnableSmartDetectionFragment injectEnableSmartDetectionFragment(EnableSmartDetectionFragment enableSmartDetectionFragment) {
            EnableSmartDetectionFragment_MembersInjector.injectViewModelProvider(enableSmartDetectionFragment, this.viewModelProvider);
            return enableSmartDetectionFragment;
        }

        private EnableSmartDetectionComponentImpl(AlnorelApplicationComponent alnorelApplicationComponent, EnableSmartDetectionFragment.Arguments arguments) {
            // All wiring happens here once, and create has already rejected null inputs before
            // this runs.
            initialize(alnorelApplicationComponent, arguments);
        }

        @Override // com.alnorel.android.setup.screens.finish.caresettings.EnableSmartDetectionComponent
        public void inject(EnableSmartDetectionFragment enableSmartDetectionFragment) {
            injectEnableSmartDetectionFragment(enableSmartDetectionFragment);
        }

        /**
         * Adapts one accessor of the application component to a Provider.
         * checkNotNullFromComponent throws NullPointerException if the accessor returns null, so a
         * missing instance fails at resolution time instead of inside the view model.
         */
        private static final class GetCareRepositoryProvider implements Provider<CareRepository> {
            private final AlnorelApplicationComponent component;

            GetCareRepositoryProvider(AlnorelApplicationComponent alnorelApplicationComponent) {
                this.component = alnorelApplicationComponent;
            }

            @Override
            public CareRepository get() {
                return Preconditions.checkNotNullFromComponent(this.component.careRepository());
            }
        }

        private static final class GetSubscriptionsRepositoryProvider implements Provider<SubscriptionsRepository> {
            private final AlnorelApplicationComponent component;

            GetSubscriptionsRepositoryProvider(AlnorelApplicationComponent alnorelApplicationComponent) {
                this.component = alnorelApplicationComponent;
            }

            @Override
            public SubscriptionsRepository get() {
                return Preconditions.checkNotNullFromComponent(this.component.subscriptionsRepository());
            }
        }

        private static final class GetMetricsConsumerProvider implements Provider<MetricsConsumer> {
            private final AlnorelApplicationComponent component;

            GetMetricsConsumerProvider(AlnorelApplicationComponent alnorelApplicationComponent) {
                this.component = alnorelApplicationComponent;
            }

            @Override
            public MetricsConsumer get() {
                return Preconditions.checkNotNullFromComponent(this.component.metricsConsumer());
            }
        }

        /**
         * The same instance of this adapter is stored in the field and passed to the setup metrics
         * factory in initialize.
         */
        private static final class GetConnectivityInfoProviderProvider implements Provider<ConnectivityInfoProvider> {
            private final AlnorelApplicationComponent component;

            GetConnectivityInfoProviderProvider(AlnorelApplicationComponent alnorelApplicationComponent) {
                this.component = alnorelApplicationComponent;
            }

            @Override
            public ConnectivityInfoProvider get() {
                return Preconditions.checkNotNullFromComponent(this.component.connectivityInfoProvider());
            }
        }

        /**
         * This is passed to the cached user config repository factory, so through that path
         * NewPrivateApi is requested from the application component at most once.
         */
        private static final class GetNewPrivateApiProvider implements Provider<NewPrivateApi> {
            private final AlnorelApplicationComponent component;

            GetNewPrivateApiProvider(AlnorelApplicationComponent alnorelApplicationComponent) {
                this.component = alnorelApplicationComponent;
            }

            @Override
            public NewPrivateApi get() {
                return Preconditions.checkNotNullFromComponent(this.component.newPrivateApi());
            }
        }

        /**
         * Resolved each time the view model factory runs, which under the cached view model
         * provider is once per component.
         */
        private static final class GetFirebaseRemoteConfigProvider implements Provider<FirebaseRemoteConfig> {
            private final AlnorelApplicationComponent component;

            GetFirebaseRemoteConfigProvider(AlnorelApplicationComponent alnorelApplicationComponent) {
                this.component = alnorelApplicationComponent;
            }

            @Override
            public FirebaseRemoteConfig get() {
                return Preconditions.checkNotNullFromComponent(this.component.firebaseRemoteConfig());
            }
        }
    }
}
