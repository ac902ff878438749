/*
 * Builds the injector that gives a NewTutorialPageFragment its SetupMetricsFactory, taking the
 * parts from an AlnorelApplicationComponent. newFactory returns a Factory. Its create wraps the
 * application component in a page component. Each call to inject on that page component builds a
 * new metrics factory and writes it into the fragment's field through
 * NewTutorialPageFragment_MembersInjector.
 */
package com.alnorel.android.setup.screens.tutorial.btqr;

import dagger.internal.Preconditions;
import com.alnorel.android.AlnorelApplicationComponent;
import com.alnorel.android.setup.di.SetupMetricsFactoryModule_ProvideSetupMetricsFactoryFactory;
import com.alnorel.android.setup.helpers.SetupMetricsFactory;

public final class DaggerNewTutorialPageComponent {
    public static NewTutorialPageComponent.Factory newFactory() {
        return new Factory();
    }

    private DaggerNewTutorialPageComponent() {

    }

    private static final class Factory implements NewTutorialPageComponent.Factory {
        @Override
        public NewTutorialPageComponent create(AlnorelApplicationComponent component) {
            // A null application component fails here, when the page component is created, rather
            // than later when inject first reads from it.
            Preconditions.checkNotNull(component);
            return new NewTutorialPageComponentImpl(component);
        }
    }

    private static final class NewTutorialPageComponentImpl implements NewTutorialPageComponent {
        private final AlnorelApplicationComponent component;

        private final NewTutorialPageComponentImpl self = this;

        private NewTutorialPageComponentImpl(AlnorelApplicationComponent alnorelApplicationComponentParam) {
            this.component = alnorelApplicationComponentParam;
        }

        private SetupMetricsFactory metricsFactory() {
            // A new factory is built on each call from the application component's metrics
            // consumer and connectivity provider. If either returns null,
            // checkNotNullFromComponent throws instead of passing null on.
            return SetupMetricsFactoryModule_ProvideSetupMetricsFactoryFactory.provideSetupMetricsFactory(Preconditions.checkNotNullFromComponent(component.metricsConsumer()), Preconditions.checkNotNullFromComponent(component.connectivityInfoProvider()));
        }

        private NewTutorialPageFragment injectFragment(NewTutorialPageFragment instance) {
            NewTutorialPageFragment_MembersInjector.injectMetricsFactory(instance, metricsFactory());
            return instance;
        }

        @Override
        public void inject(NewTutorialPageFragment fragment) {
            injectFragment(fragment);
        }
    }
}
