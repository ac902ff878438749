package com.alnorel.tracker.home;

import android.content.Context;

import dagger.internal.DoubleCheck;
import com.symetec.HomeRepository;
import com.alnorel.tracker.home.HomeViewModelProvider;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.symetec.TrackerDeviceComponent;
import com.alnorel.tracker.home.TrackerHomeActivity_MembersInjector;

/**
 * Hand-wired dependency graph for the tracker home screen, built from one device component.
 */
public final class HomeComponents {
    public static TrackerHomeInjector.Factory factory() {
        return new HomeFactory();
    }

    private static final class HomeFactory implements TrackerHomeInjector.Factory {
        @Override
        public TrackerHomeInjector create(TrackerDeviceComponent arg0) {
            // A null device component fails here at creation instead of at first injection.
            Preconditions.checkNotNull(arg0);
            return new HomeComponentImpl(arg0);
        }
    }

    private static final class HomeComponentImpl implements TrackerHomeInjector {
        private Provider<Context> contextProvider;
        private Provider<HomeRepository> serviceProvider;
        private Provider<HomeViewModel> presenterProvider;
        private final HomeComponentImpl self = this;

        /**
         * The context and repository providers must exist before the view model provider that
         * wraps them.
         */
        private void initialize(TrackerDeviceComponent arg0) {
            this.contextProvider = new ContextProvider(arg0);;
            this.serviceProvider = new TrackerServiceProvider(arg0);;
            // DoubleCheck makes every get return one shared view model for the life of this
            // component, unlike the health screen, which builds a new one each time.
            this.presenterProvider = DoubleCheck.provider(HomeViewModelProvider.create(this.contextProvider, this.serviceProvider));
        }

        private TrackerHomeActivity injectActivity(TrackerHomeActivity arg1) {
            TrackerHomeActivity_MembersInjector.injectViewModelProvider(arg1, this.presenterProvider);
            return arg1;
        }

        @Override
        public void inject(TrackerHomeActivity arg0) {
            injectActivity(arg0);
        }

        private HomeComponentImpl(TrackerDeviceComponent arg1) {
            initialize(arg1);
        }

        private static final class ContextProvider implements Provider<Context> {
            private final TrackerDeviceComponent component;

            ContextProvider(TrackerDeviceComponent arg1) {
                this.component = arg1;
            }

            @Override
            public Context get() {
                return Preconditions.checkNotNullFromComponent(this.component.getContext());
            }
        }

        private static final class TrackerServiceProvider implements Provider<HomeRepository> {
            private final TrackerDeviceComponent component;

            TrackerServiceProvider(TrackerDeviceComponent arg1) {
                this.component = arg1;
            }

            @Override
            public HomeRepository get() {
                // The repository comes from getNotificationHelper on the device component. A null
                // return fails here on each get.
                return Preconditions.checkNotNullFromComponent(this.component.getNotificationHelper());
            }
        }
    }
}
