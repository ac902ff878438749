/*
 * Builds the dependency graph for the Wi-Fi connection page and injects it into the fragment.
 * Factory.create checks the application component and builds an implementation whose initialize
 * wires the providers in dependency order, from the context and Gson through the repository and
 * use cases to the presenter. Each DoubleCheck provider builds its value once per component
 * instance, so both use cases share one repository and repeated inject calls on the same component
 * receive the same presenter. The metrics factory is built again on every injection.
 */
package com.alnorel.android.setup.screens.tutorial.wifi.connection;

import android.content.Context;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.google.gson.Gson;
import com.alnorel.android.AlnorelApplicationComponent;
import com.alnorel.android.core.device.AlnorelRepository;
import com.alnorel.android.setup.di.SetupMetricsFactoryModule_ProvideSetupMetricsFactoryFactory;
import com.alnorel.android.setup.helpers.SetupMetricsFactory;

public final class DaggerConnectionTutorialPageComponent {
    private DaggerConnectionTutorialPageComponent() {
    }

    public static ConnectionTutorialPageComponent.Factory createFactory() {
        return new Factory();
    }

    private static final class Factory implements ConnectionTutorialPageComponent.Factory {
        @Override
        public ConnectionTutorialPageComponent create(AlnorelApplicationComponent alnorelApplicationComponent) {
            // Throws immediately on a null application component instead of failing later inside a
            // provider.
            Preconditions.checkNotNull(alnorelApplicationComponent);
            return new ConnectionTutorialPageComponentImpl(alnorelApplicationComponent);
        }
    }

    private static final class ConnectionTutorialPageComponentImpl implements ConnectionTutorialPageComponent {
        private Provider<Context> appContext;
        private Provider<Gson> gson;
        private Provider<AlnorelRepository> alnorelRepository;
        private Provider<ConnectToAlnorelUseCase> connectToAlnorelUseCase;
        private Provider<CheckConnectionUseCase> checkConnectionUseCase;
        private Provider<PollingMobileDataStatusUseCase> pollingMobileDataUseCase;
        private Provider<ConnectionTutorialPageErrorHandler> errorHandler;
        private Provider<ConnectionTutorialPageContract.Presenter> presenter;
        private final ConnectionTutorialPageComponentImpl self = this;
        private final AlnorelApplicationComponent component;

        /**
         * Assignment order matters here. Each provider passed to a later factory must already be
         * set, or that factory would capture null.
         */
        private void initialize(final AlnorelApplicationComponent alnorelApplicationComponent) {
            this.appContext = new GetAppContextProvider(alnorelApplicationComponent);
            this.gson = new GetGsonProvider(alnorelApplicationComponent);
            // The repository combines the app context, Gson and a Wi-Fi config from the module. It
            // is cached, so both use cases receive the same instance.
            this.alnorelRepository = DoubleCheck.provider(ConnectionTutorialPageModule_ProvideAlnorelRepositoryFactory.create(appContext, gson, ConnectionTutorialPageModule_ProvideWifiConfigFactory.create()));
            this.connectToAlnorelUseCase = DoubleCheck.provider(ConnectionTutorialPageModule_ProvideConnectToAlnorelUseCaseFactory.create(alnorelRepository));
            this.checkConnectionUseCase = DoubleCheck.provider(ConnectionTutorialPageModule_ProvideCheckConnectionUseCaseFactory.create(alnorelRepository));
            this.pollingMobileDataUseCase = DoubleCheck.provider(ConnectionTutorialPageModule_ProvidePollingMobileDataUseCaseFactory.create(appContext));
            this.errorHandler = DoubleCheck.provider(ConnectionTutorialPageModule_ProvideErrorHandlerFactory.create(appContext));
            // The presenter depends on every provider above, so it is wired last. DoubleCheck
            // makes presenter.get() return a single instance per component.
            this.presenter = DoubleCheck.provider(ConnectionTutorialPageModule_ProvidePresenterFactory.create(appContext, connectToAlnorelUseCase, checkConnectionUseCase, pollingMobileDataUseCase, errorHandler));
        }

        private ConnectionWifiTutorialPageFragment injectConnectionWifiTutorialPageFragment(ConnectionWifiTutorialPageFragment instance) {
            // A new component, as the fragment creates in initialize, produces a new presenter.
            // This component's provider always returns the same one.
            ConnectionWifiTutorialPageFragment_MembersInjector.injectPresenter(instance, presenter.get());
            ConnectionWifiTutorialPageFragment_MembersInjector.injectMetricsFactory(instance, createSetupMetricsFactory());
            return instance;
        }

        /**
         * This value is not cached, so each injection builds a new SetupMetricsFactory from the
         * application component's metrics consumer and connectivity info provider. Either
         * dependency being null throws.
         */
        private SetupMetricsFactory createSetupMetricsFactory() {
            return SetupMetricsFactoryModule_ProvideSetupMetricsFactoryFactory.provideSetupMetricsFactory(Preconditions.checkNotNullFromComponent(component.metricsConsumer()), Preconditions.checkNotNullFromComponent(component.connectivityInfoProvider()));
        }

        @Override
        public void inject(ConnectionWifiTutorialPageFragment fragment) {
            injectConnectionWifiTutorialPageFragment(fragment);
        }

        private ConnectionTutorialPageComponentImpl(AlnorelApplicationComponent alnorelApplicationComponent) {
            // The component is stored before initialize runs, so createSetupMetricsFactory can
            // read it later.
            this.component = alnorelApplicationComponent;
            initialize(alnorelApplicationComponent);
        }

        private static final class GetAppContextProvider implements Provider<Context> {
            private final AlnorelApplicationComponent component;

            GetAppContextProvider(AlnorelApplicationComponent alnorelApplicationComponent) {
                this.component = alnorelApplicationComponent;
            }

            @Override
            public Context get() {
                // Reads the context from the application component on every get and throws if it
                // is null. Caching happens only in the DoubleCheck providers that consume it.
                return Preconditions.checkNotNullFromComponent(component.context());
            }
        }

        private static final class GetGsonProvider implements Provider<Gson> {
            private final AlnorelApplicationComponent component;

            GetGsonProvider(AlnorelApplicationComponent alnorelApplicationComponent) {
                this.component = alnorelApplicationComponent;
            }

            @Override
            public Gson get() {
                // Like the context provider, this fetches Gson lazily on every call and rejects
                // null.
                return Preconditions.checkNotNullFromComponent(component.gson());
            }
        }
    }
}
