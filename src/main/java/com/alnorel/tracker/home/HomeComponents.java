/*
 * Builds the dependency graph for the tracker home screen and injects it into TrackerHomeActivity.
 * factory() returns a factory whose create rejects a null TrackerDeviceComponent and builds one
 * component. initialize wires a context provider and a HomeRepository provider that read from the
 * parent component on each get. Both feed HomeViewModelProvider, whose result is cached per
 * component. inject hands the activity that cached provider.
 */
package com.alnorel.tracker.home;

import android.content.Context;

import dagger.internal.DoubleCheck;
import com.symetec.HomeRepository;
import com.alnorel.tracker.home.HomeViewModelProvider;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.symetec.TrackerDeviceComponent;
import com.alnorel.tracker.home.TrackerHomeActivity_MembersInjector;

public final class HomeComponents {
    public static TrackerHomeInjector.Factory factory() {
        return new HomeFactory();
    }

    private static final class HomeFactory implements TrackerHomeInjector.Factory {
        @Override
        public TrackerHomeInjector create(TrackerDeviceComponent trackerComponent) {
            // A null parent component fails here at creation rather than later, when a provider
            // first reads from it.
            Preconditions.checkNotNull(trackerComponent);
            return new HomeComponentImpl(trackerComponent);
        }
    }

    private static final class HomeComponentImpl implements TrackerHomeInjector {
        private Provider<Context> contextProvider;
        private Provider<HomeRepository> serviceProvider;
        private Provider<HomeViewModel> presenterProvider;
        private final HomeComponentImpl self = this;

        private void initialize(TrackerDeviceComponent trackerComponent) {
            this.contextProvider = new ContextProvider(trackerComponent);
            this.serviceProvider = new TrackerServiceProvider(trackerComponent);
            // DoubleCheck makes every get on this provider return the same HomeViewModel for the
            // life of this component, built on the first request.
            this.presenterProvider = DoubleCheck.provider(HomeViewModelProvider.create(this.contextProvider, this.serviceProvider));
        }

        private TrackerHomeActivity injectActivity(TrackerHomeActivity instance) {
            // The activity receives the provider, not the view model, so the view model is created
            // on the activity's first get and reused after that.
            TrackerHomeActivity_MembersInjector.injectViewModelProvider(instance, this.presenterProvider);
            return instance;
        }

        @Override
        public void inject(TrackerHomeActivity activity) {
            injectActivity(activity);
        }

        private HomeComponentImpl(TrackerDeviceComponent trackerComponent) {
            initialize(trackerComponent);
        }

        private static final class ContextProvider implements Provider<Context> {
            private final TrackerDeviceComponent component;

            ContextProvider(TrackerDeviceComponent component) {
                this.component = component;
            }

            @Override
            public Context get() {
                // The context is read from the parent component on each get, and a null from it
                // throws here instead of reaching the view model.
                return Preconditions.checkNotNullFromComponent(this.component.getContext());
            }
        }

        private static final class TrackerServiceProvider implements Provider<HomeRepository> {
            private final TrackerDeviceComponent component;

            TrackerServiceProvider(TrackerDeviceComponent component) {
                this.component = component;
            }

            @Override
            public HomeRepository get() {
                // The HomeRepository is whatever the parent component's getNotificationHelper
                // returns, checked for null on each get.
                return Preconditions.checkNotNullFromComponent(this.component.getNotificationHelper());
            }
        }
    }
}
