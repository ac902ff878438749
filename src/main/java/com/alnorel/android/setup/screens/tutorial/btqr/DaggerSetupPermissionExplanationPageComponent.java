/*
 * Builds the injector that gives a SetupPermissionExplanationPageFragment its SetupMetricsFactory,
 * taking the parts from an AlnorelApplicationComponent. newFactory returns a Factory. Its create
 * wraps the application component in a page component. Each inject call then builds a metrics
 * factory and writes it into the fragment through
 * SetupPermissionExplanationPageFragment_MembersInjector.
 */
package com.alnorel.android.setup.screens.tutorial.btqr;

import dagger.internal.Preconditions;
import com.alnorel.android.AlnorelApplicationComponent;
import com.alnorel.android.setup.di.SetupMetricsFactoryModule_ProvideSetupMetricsFactoryFactory;
import com.alnorel.android.setup.helpers.SetupMetricsFactory;

public final class DaggerSetupPermissionExplanationPageComponent {
    public static SetupPermissionExplanationPageComponent.Factory newFactory() {
        return new Factory();
    }

    private DaggerSetupPermissionExplanationPageComponent() {

    }

    private static final class Factory implements SetupPermissionExplanationPageComponent.Factory {
        @Override
        public SetupPermissionExplanationPageComponent create(AlnorelApplicationComponent component) {
            // A null application component is rejected at creation, so inject can read from it
            // without its own check.
            Preconditions.checkNotNull(component);
            return new SetupPermissionExplanationPageComponentImpl(component);
        }
    }

    private static final class SetupPermissionExplanationPageComponentImpl implements SetupPermissionExplanationPageComponent {
        private final AlnorelApplicationComponent component;

        private final SetupPermissionExplanationPageComponentImpl self = this;

        private SetupPermissionExplanationPageComponentImpl(AlnorelApplicationComponent alnorelApplicationComponentParam) {
            this.component = alnorelApplicationComponentParam;
        }

        private SetupMetricsFactory metricsFactory() {
            // Nothing is cached, so each call builds a new factory from the metrics consumer and
            // connectivity provider. A null from either one throws here.
            return SetupMetricsFactoryModule_ProvideSetupMetricsFactoryFactory.provideSetupMetricsFactory(Preconditions.checkNotNullFromComponent(component.metricsConsumer()), Preconditions.checkNotNullFromComponent(component.connectivityInfoProvider()));
        }

        private SetupPermissionExplanationPageFragment injectFragment(SetupPermissionExplanationPageFragment instance) {
            // Every inject call hands the fragment a new metrics factory, because metricsFactory()
            // keeps no instance between calls.
            SetupPermissionExplanationPageFragment_MembersInjector.injectMetricsFactory(instance, metricsFactory());
            return instance;
        }

        @Override
        public void inject(SetupPermissionExplanationPageFragment fragment) {
            injectFragment(fragment);
        }
    }
}
