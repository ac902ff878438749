/*
 * Builds the dependency graph for the fullscreen care video screen from an application-level
 * component. The implementation's constructor wraps several application-component getters in small
 * Provider adapters. It passes those adapters, together with the screen's config, to the view
 * model factory. The view model provider and a local-preferences provider are each wrapped in
 * DoubleCheck, so each component instance builds them at most once. Four adapters reject a null
 * result from the application component; the public-preferences and smart-filters adapters return
 * whatever they receive.
 */
package com.alnorel.android.screens.care.fullscreen;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.AlnorelApplicationComponent;
import com.alnorel.android.core.smartfilters.SmartFiltersRepository;
import com.alnorel.android.helpers.ConnectivityInfoProvider;
import com.alnorel.android.metrics.MetricsConsumer;
import com.alnorel.android.repositories.CareRepository;
import com.alnorel.android.screens.onboarding.domain.OnboardingTrackerActionInteractor;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class DaggerCareFullscreenVideoActivityComponent {

    public static final class Factory implements CareFullscreenVideoActivityComponent.Factory {
    }

    // Wires one screen's graph. Each app-level dependency is read from alnorelApplicationComponent
    // when get() is called, not when this constructor runs.
    public static final class CareFullscreenVideoActivityComponentImpl implements CareFullscreenVideoActivityComponent {

        /**
         * Shared application-level source that the constructor hands to every adapter it creates.
         */
        public final AlnorelApplicationComponent alnorelApplicationComponent;

        public final Provider<OnboardingTrackerActionInteractor> getOnboardingTrackerActionInteractorProvider;

        public final Provider<SmartFiltersRepository> getSmartFiltersRepositoryProvider;

        public final Provider<SharedPreferences> getPublicSharedPreferencesProvider;

        public final Provider<CareRepository> getCareRepositoryProvider;

        /**
         * Memoized like the view model, and built from the application context rather than from
         * the public preferences.
         */
        public final Provider<SharedPreferences> provideLocalPreferencesProvider;

        /**
         * Because this is wrapped in DoubleCheck, the first get() builds the view model and later
         * calls return that same instance. A new component instance builds a new view model.
         */
        public final Provider<CareFullscreenVideoViewModel> provideCareFullscreenVideoViewModelProvider;

        /**
         * The config is fixed for the life of the component: InstanceFactory hands back this same
         * object to the view model factory every time.
         */
        public CareFullscreenVideoActivityComponentImpl(
                AlnorelApplicationComponent alnorelApplicationComponentParam,
                CareFullscreenVideoContract.Config configParam
        ) {
            this.alnorelApplicationComponent = alnorelApplicationComponentParam;
            // Creating an adapter only stores the component reference. Nothing is fetched until a
            // provider's get() runs, so the order of these lines only matters in that every
            // provider must exist before it is passed on.
            this.getCareRepositoryProvider = new GetCareRepositoryProvider(alnorelApplicationComponentParam);
            this.getPublicSharedPreferencesProvider = new GetPublicSharedPreferencesProvider(alnorelApplicationComponentParam);
            this.getSmartFiltersRepositoryProvider = new GetSmartFiltersRepositoryProvider(alnorelApplicationComponentParam);
            this.getOnboardingTrackerActionInteractorProvider = new GetOnboardingTrackerActionInteractorProvider(alnorelApplicationComponentParam);
            // These two are kept as locals rather than fields because only the view model factory
            // consumes them.
            Provider<MetricsConsumer> getMetricsConsumerProvider = new GetMetricsConsumerProvider(alnorelApplicationComponentParam);
            Provider<ConnectivityInfoProvider> getConnectivityInfoProviderProvider = new GetConnectivityInfoProviderProvider(alnorelApplicationComponentParam);
            // Arguments are positional and must follow the parameter order of the module factory's
            // constructor. Swapping the two same-typed slots would compile but wire the wrong
            // dependency.
            this.provideCareFullscreenVideoViewModelProvider = DoubleCheck.provider(new CareFullscreenVideoActivityModule_ProvideCareFullscreenVideoViewModelFactory(
                    getCareRepositoryProvider, getPublicSharedPreferencesProvider,
                    getSmartFiltersRepositoryProvider, getOnboardingTrackerActionInteractorProvider,
                    InstanceFactory.create(configParam), getMetricsConsumerProvider, getConnectivityInfoProviderProvider));
            // Only the local-preferences factory needs the context, so this adapter is not stored
            // on the component.
            GetAppContextProvider getAppContextProvider = new GetAppContextProvider(alnorelApplicationComponentParam);
            this.provideLocalPreferencesProvider = DoubleCheck.provider(new CareFullscreenVideoActivityModule_ProvideLocalPreferencesFactory(getAppContextProvider));
        }

        /**
         * Returns the application context without the null check the care, connectivity, metrics
         * and onboarding adapters perform.
         */
        public static final class GetAppContextProvider implements Provider<Context> {

            public final AlnorelApplicationComponent alnorelApplicationComponent;

            public GetAppContextProvider(AlnorelApplicationComponent alnorelApplicationComponent) {
                this.alnorelApplicationComponent = alnorelApplicationComponent;
            }

            @Override
            public final Context get() {
                return alnorelApplicationComponent.getAppContext();
            }
        }

        public static final class GetCareRepositoryProvider implements Provider<CareRepository> {

            public final AlnorelApplicationComponent alnorelApplicationComponent;

            public GetCareRepositoryProvider(AlnorelApplicationComponent alnorelApplicationComponent) {
                this.alnorelApplicationComponent = alnorelApplicationComponent;
            }

            @Override
            public final CareRepository get() {
                CareRepository repository = alnorelApplicationComponent.getCareRepository();
                // Throws a NullPointerException if the application component returned null, so a
                // missing binding fails here instead of later inside the view model.
                Preconditions.checkNotNullFromComponent(repository);
                return repository;
            }
        }

        public static final class GetConnectivityInfoProviderProvider implements Provider<ConnectivityInfoProvider> {

            public final AlnorelApplicationComponent alnorelApplicationComponent;

            public GetConnectivityInfoProviderProvider(AlnorelApplicationComponent alnorelApplicationComponent) {
                this.alnorelApplicationComponent = alnorelApplicationComponent;
            }

            @Override
            public final ConnectivityInfoProvider get() {
                ConnectivityInfoProvider provider = alnorelApplicationComponent.getConnectivityInfoProvider();
                // Same non-null requirement as the care repository adapter.
                Preconditions.checkNotNullFromComponent(provider);
                return provider;
            }
        }

        public static final class GetMetricsConsumerProvider implements Provider<MetricsConsumer> {

            public final AlnorelApplicationComponent alnorelApplicationComponent;

            public GetMetricsConsumerProvider(AlnorelApplicationComponent alnorelApplicationComponent) {
                this.alnorelApplicationComponent = alnorelApplicationComponent;
            }

            @Override
            public final MetricsConsumer get() {
                MetricsConsumer consumer = alnorelApplicationComponent.getMetricsConsumer();
                // A null metrics consumer fails here rather than at the first metrics call.
                Preconditions.checkNotNullFromComponent(consumer);
                return consumer;
            }
        }

        public static final class GetOnboardingTrackerActionInteractorProvider implements Provider<OnboardingTrackerActionInteractor> {

            public final AlnorelApplicationComponent alnorelApplicationComponent;

            public GetOnboardingTrackerActionInteractorProvider(AlnorelApplicationComponent alnorelApplicationComponent) {
                this.alnorelApplicationComponent = alnorelApplicationComponent;
            }

            @Override
            public final OnboardingTrackerActionInteractor get() {
                OnboardingTrackerActionInteractor interactor = alnorelApplicationComponent.getOnboardingTrackerActionInteractor();
                // Rejects a null interactor from the application component.
                Preconditions.checkNotNullFromComponent(interactor);
                return interactor;
            }
        }

        public static final class GetPublicSharedPreferencesProvider implements Provider<SharedPreferences> {

            public final AlnorelApplicationComponent alnorelApplicationComponent;

            public GetPublicSharedPreferencesProvider(AlnorelApplicationComponent alnorelApplicationComponent) {
                this.alnorelApplicationComponent = alnorelApplicationComponent;
            }

            @Override
            public final SharedPreferences get() {
                // No null check here, so a null from the application component reaches the view
                // model factory unchanged.
                return alnorelApplicationComponent.getPublicSharedPreferences();
            }
        }

        public static final class GetSmartFiltersRepositoryProvider implements Provider<SmartFiltersRepository> {

            public final AlnorelApplicationComponent alnorelApplicationComponent;

            public GetSmartFiltersRepositoryProvider(AlnorelApplicationComponent alnorelApplicationComponent) {
                this.alnorelApplicationComponent = alnorelApplicationComponent;
            }

            @Override
            public final SmartFiltersRepository get() {
                // Unchecked like the public preferences, so null passes through to the view model
                // factory.
                return alnorelApplicationComponent.getSmartFiltersRepository();
            }
        }
    }
}
