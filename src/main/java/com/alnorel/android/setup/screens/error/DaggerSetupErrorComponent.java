/*
 * Builds SetupErrorActivity's dependencies on top of the application component. factory() returns
 * a Factory whose create rejects a null component and wraps it. inject then writes the account
 * manager and a metrics factory into the activity through SetupErrorActivity_MembersInjector. A
 * new SetupMetricsFactory is assembled on every injection.
 */
package com.alnorel.android.setup.screens.error;

import dagger.internal.Preconditions;
import com.alnorel.android.AlnorelApplicationComponent;
import com.alnorel.android.setup.di.SetupMetricsFactoryModule_ProvideSetupMetricsFactoryFactory;
import com.alnorel.android.setup.helpers.SetupMetricsFactory;

/**
 * Builds the object graph for SetupErrorActivity on top of the application-wide
 * AlnorelApplicationComponent, which must be passed in when the component is created.
 */
public final class DaggerSetupErrorComponent {
    /**
     * Instances come only from the static factory(); this class itself is never created.
     */
    private DaggerSetupErrorComponent() {
    }

    public static SetupErrorComponent.Factory factory() {
        return new Factory();
    }

    private static final class Factory implements SetupErrorComponent.Factory {
        @Override
        public SetupErrorComponent create(AlnorelApplicationComponent component) {
            Preconditions.checkNotNull(component);
            return new SetupErrorComponentImpl(component);
        }
    }

    private static final class SetupErrorComponentImpl implements SetupErrorComponent {
        private final SetupErrorComponentImpl self = this;
        private final AlnorelApplicationComponent component;

        private SetupErrorComponentImpl(AlnorelApplicationComponent component) {
            this.component = component;
        }

        /**
         * Called once per inject, so each injected activity gets its own factory;
         * checkNotNullFromComponent throws if the component hands back null for the metrics
         * consumer or the connectivity provider.
         */
        private SetupMetricsFactory createMetricsFactory() {
            return SetupMetricsFactoryModule_ProvideSetupMetricsFactoryFactory.provideSetupMetricsFactory(Preconditions.checkNotNullFromComponent(component.metricsConsumer()), Preconditions.checkNotNullFromComponent(component.connectivityInfoProvider()));
        }

        private SetupErrorActivity injectActivity(SetupErrorActivity instance) {
            SetupErrorActivity_MembersInjector.injectAccountManager(instance, Preconditions.checkNotNullFromComponent(component.accountManager()));
            SetupErrorActivity_MembersInjector.injectMetricsFactory(instance, createMetricsFactory());
            return instance;
        }

        /**
         * The target's fields are overwritten in place, so calling this again replaces both
         * dependencies.
         */
        @Override
        public void inject(SetupErrorActivity target) {
            injectActivity(target);
        }
    }
}
