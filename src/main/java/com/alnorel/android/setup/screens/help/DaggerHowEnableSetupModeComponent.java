/*
 * Builds the injector for the setup mode help activity from the application component. The
 * activity needs only a metrics factory, so this component keeps no providers. Each inject call
 * asks the application component for its metrics consumer and connectivity info provider and
 * builds a new factory from them. create rejects a null application component before anything is
 * stored.
 */
package com.alnorel.android.setup.screens.help;

import dagger.internal.Preconditions;
import com.alnorel.android.AlnorelApplicationComponent;
import com.alnorel.android.setup.di.SetupMetricsFactoryModule_ProvideSetupMetricsFactoryFactory;
import com.alnorel.android.setup.helpers.SetupMetricsFactory;

public final class DaggerHowEnableSetupModeComponent {
    private DaggerHowEnableSetupModeComponent() {
    }

    public static HowEnableSetupModeComponent.Factory factory() {
        return new Factory();
    }

    private static final class Factory implements HowEnableSetupModeComponent.Factory {
        @Override
        public HowEnableSetupModeComponent create(final AlnorelApplicationComponent alnorelApplicationComponent) {
            Preconditions.checkNotNull(alnorelApplicationComponent);
            return new HowEnableSetupModeComponentImpl(alnorelApplicationComponent);
        }
    }

    private static final class HowEnableSetupModeComponentImpl implements HowEnableSetupModeComponent {
        private final AlnorelApplicationComponent applicationComponent;
        private final HowEnableSetupModeComponentImpl
                howEnableSetupModeComponent;

        private HowEnableSetupModeActivity injectActivity(final HowEnableSetupModeActivity howEnableSetupModeActivity) {
            // Sets the activity's package-visible metricsFactory field; the activity uses it for
            // every metric it logs.
            HowEnableSetupModeActivity_MembersInjector.injectMetricsFactory(howEnableSetupModeActivity, this.createMetricsFactory());
            return howEnableSetupModeActivity;
        }

        private SetupMetricsFactory createMetricsFactory() {
            // If either dependency comes back null from the application component, this throws
            // NullPointerException during injection instead of later, when a metric is logged.
            return SetupMetricsFactoryModule_ProvideSetupMetricsFactoryFactory.provideSetupMetricsFactory(Preconditions.checkNotNullFromComponent(this.applicationComponent.metricsConsumer()), Preconditions.checkNotNullFromComponent(this.applicationComponent.connectivityInfoProvider()));
        }

        @Override
        public void inject(final HowEnableSetupModeActivity howEnableSetupModeActivity) {
            this.injectActivity(howEnableSetupModeActivity);
        }

        private HowEnableSetupModeComponentImpl(final AlnorelApplicationComponent alnorelApplicationComponent) {
            this.howEnableSetupModeComponent = this;
            this.applicationComponent = alnorelApplicationComponent;
        }
    }
}
