package com.alnorel.tracker.walk.service;

import com.symetec.TrackerDeviceComponent;
import dagger.internal.Preconditions;

/**
 * Injects the walk-mode service from a TrackerDeviceComponent: the tracker connection manager and
 * the phone's location provider (in the style of the Dagger components).
 */
public final class DaggerWalkModeServiceInjector {

    private DaggerWalkModeServiceInjector() {
    }

    public static WalkModeServiceInjector.Factory factory() {
        return new Factory();
    }

    private static final class Factory implements WalkModeServiceInjector.Factory {

        @Override
        public WalkModeServiceInjector create(TrackerDeviceComponent trackerComponent) {
            Preconditions.checkNotNull(trackerComponent);
            return new WalkModeServiceInjectorImpl(trackerComponent);
        }
    }

    private static final class WalkModeServiceInjectorImpl implements WalkModeServiceInjector {

        private final TrackerDeviceComponent component;

        private WalkModeServiceInjectorImpl(TrackerDeviceComponent component) {
            this.component = component;
        }

        @Override
        public void inject(WalkModeService instance) {
            instance.trackerDeviceSession = Preconditions.checkNotNullFromComponent(component.getDeviceState());
            instance.locationProviderClient = Preconditions.checkNotNullFromComponent(component.getDataStore());
        }
    }
}
