/*
 * Builds the tutorial screen's dependency component on top of the application component. factory()
 * returns a Factory whose create rejects a null application component and wraps it. The resulting
 * component's inject builds a new SetupMetricsFactory on every call and assigns it to the activity
 * through the members injector.
 */
package com.alnorel.android.setup.screens.tutorial;

import dagger.internal.Preconditions;
import com.alnorel.android.AlnorelApplicationComponent;
import com.alnorel.android.setup.di.SetupMetricsFactoryModule_ProvideSetupMetricsFactoryFactory;
import com.alnorel.android.setup.helpers.SetupMetricsFactory;

public final class DaggerSetupTutorialComponent {
    private DaggerSetupTutorialComponent() {
    }

    public static SetupTutorialComponent.Factory factory() {
        return new Factory();
    }

    private static final class Factory implements SetupTutorialComponent.Factory {
        @Override
        public SetupTutorialComponent create(AlnorelApplicationComponent component) {
            Preconditions.checkNotNull(component);
            return new SetupTutorialComponentImpl(component);
        }
    }

    private static final class SetupTutorialComponentImpl implements SetupTutorialComponent {
        private final AlnorelApplicationComponent appComponent;

        private final SetupTutorialComponentImpl self = this;

        private SetupTutorialComponentImpl(AlnorelApplicationComponent component) {
            appComponent = component;
        }

        @Override
        public void inject(SetupTutorialActivity activity) {
            injectSetupTutorialActivity(activity);
        }

        private SetupTutorialActivity injectSetupTutorialActivity(SetupTutorialActivity instance) {
            SetupTutorialActivity_MembersInjector.injectMetricsFactory(instance, createSetupMetricsFactory());
            return instance;
        }

        private SetupMetricsFactory createSetupMetricsFactory() {
            // The metrics consumer and connectivity info provider come from the application
            // component, and checkNotNullFromComponent throws if either is null, so injection
            // fails rather than storing a factory built on a null.
            return SetupMetricsFactoryModule_ProvideSetupMetricsFactoryFactory.provideSetupMetricsFactory(Preconditions.checkNotNullFromComponent(appComponent.metricsConsumer()),
                    Preconditions.checkNotNullFromComponent(appComponent.connectivityInfoProvider()));
        }
    }
}
