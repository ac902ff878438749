/*
 * Builds the dependency graph for the care settings setup fragment on top of the application
 * component. factory().create rejects a null application component, then wraps it in a component
 * whose constructor wires the providers immediately. inject hands the fragment a shared view model
 * provider and a new metrics factory. The care repository is fetched from the application
 * component only when a view model is actually created.
 */
package com.alnorel.android.setup.screens.finish.caresettings.motionsettings;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.AlnorelApplicationComponent;
import com.alnorel.android.repositories.CareRepository;
import com.alnorel.android.setup.di.SetupMetricsFactoryModule_ProvideSetupMetricsFactoryFactory;
import com.alnorel.android.setup.helpers.SetupMetricsFactory;

public final class DaggerSetupCareSettingsComponent {
    private DaggerSetupCareSettingsComponent() {
    }

    public static SetupCareSettingsComponent.Factory factory() {
        return new Factory();
    }

    private static final class Factory implements SetupCareSettingsComponent.Factory {
        @Override
        public SetupCareSettingsComponent create(final AlnorelApplicationComponent alnorelApplicationComponent) {
            Preconditions.checkNotNull(alnorelApplicationComponent);
            return new SetupCareSettingsComponentImpl(alnorelApplicationComponent);
        }
    }

    private static final class SetupCareSettingsComponentImpl implements SetupCareSettingsComponent {
        private final AlnorelApplicationComponent applicationComponent;
        /**
         * Wrapped in DoubleCheck, so the first get() creates the view model and every later call
         * on this component returns that same instance.
         */
        private Provider<SetupCareSettingsViewModel> viewModelProvider;
        private Provider<CareRepository> careRepositoryProvider;
        private final SetupCareSettingsComponentImpl
                setupCareSettingsComponent;

        private void initialize(final AlnorelApplicationComponent alnorelApplicationComponent) {
            // This provider holds only the application component and calls careRepository() on
            // each get, so nothing is resolved while the component is being built.
            GetCareRepositoryProvider careRepositoryProvider = new GetCareRepositoryProvider(alnorelApplicationComponent);
            this.careRepositoryProvider = careRepositoryProvider;
            this.viewModelProvider = DoubleCheck.provider(SetupCareSettingsModule_BindSetupCareSettingsViewModelFactory.create(careRepositoryProvider));
        }

        /**
         * The fragment receives the provider itself rather than a view model, so creation waits
         * until the fragment first calls get().
         */
        private SetupCareSettingsFragment injectFragment(final SetupCareSettingsFragment setupCareSettingsFragment) {
            SetupCareSettingsFragment_MembersInjector.injectViewModelProvider(setupCareSettingsFragment, this.viewModelProvider);
            // A new metrics factory is built on every injection; unlike the view model, it is not
            // cached.
            SetupCareSettingsFragment_MembersInjector.injectMetricsFactory(setupCareSettingsFragment, this.createMetricsFactory());
            return setupCareSettingsFragment;
        }

        /**
         * Throws NullPointerException if the application component returns null for the metrics
         * consumer or the connectivity info provider, so the failure surfaces during injection.
         */
        private SetupMetricsFactory createMetricsFactory() {
            return SetupMetricsFactoryModule_ProvideSetupMetricsFactoryFactory.provideSetupMetricsFactory(Preconditions.checkNotNullFromComponent(this.applicationComponent.metricsConsumer()), Preconditions.checkNotNullFromComponent(this.applicationComponent.connectivityInfoProvider()));
        }

        @Override
        public void inject(final SetupCareSettingsFragment setupCareSettingsFragment) {
            this.injectFragment(setupCareSettingsFragment);
        }

        /**
         * applicationComponent must be assigned before initialize runs, because
         * createMetricsFactory reads that field; initialize itself uses the parameter directly.
         */
        private SetupCareSettingsComponentImpl(final AlnorelApplicationComponent alnorelApplicationComponent) {
            this.setupCareSettingsComponent = this;
            this.applicationComponent = alnorelApplicationComponent;
            this.initialize(alnorelApplicationComponent);
        }

        private static final class GetCareRepositoryProvider implements Provider<CareRepository> {
            private final AlnorelApplicationComponent applicationComponent;

            GetCareRepositoryProvider(final AlnorelApplicationComponent applicationComponent) {
                this.applicationComponent = applicationComponent;
            }

            @Override
            public CareRepository get() {
                // Fails with NullPointerException when the application component supplies a null
                // repository, instead of passing null on to the view model.
                return Preconditions.checkNotNullFromComponent(this.applicationComponent.careRepository());
            }
        }
    }
}
