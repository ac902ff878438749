/*
 * Creates the unbind dialog's view model on demand from a tracker device component. The factory
 * null-checks the component, and the implementation keeps a single provider that showDialog hands
 * to the dialog. Nothing is built or cached until the dialog calls get().
 */
package com.symetec;

import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Wires the unbind dialog from a TrackerDeviceComponent: a new view model per get, on a use case
 * built from the component's services, command store, session and data store (in the style of the
 * Dagger components).
 */
public final class DaggerUnbindTrackerComponent {

    /**
     * Not instantiable; components come only from factory().
     */
    private DaggerUnbindTrackerComponent() {
    }

    public static DialogHandler.Factory factory() {
        return new Factory();
    }

    private static final class Factory implements DialogHandler.Factory {

        @Override
        public DialogHandler create(TrackerDeviceComponent trackerComponent) {
            // A null component throws NullPointerException here.
            Preconditions.checkNotNull(trackerComponent);
            return new UnbindTrackerComponentImpl(trackerComponent);
        }
    }

    private static final class UnbindTrackerComponentImpl implements DialogHandler {

        private final Provider<DisconnectTrackerViewModel> viewModelProvider;

        private UnbindTrackerComponentImpl(final TrackerDeviceComponent component) {
            // Not cached: each get() builds a new use case and view model and reads the seven
            // component getters at that moment. A null from any of them throws
            // NullPointerException at that get(), not when the component is created.
            this.viewModelProvider = () -> DisconnectTrackerModule.INSTANCE.createDisconnectTrackerViewModel(
                    Preconditions.checkNotNullFromComponent(component.getContext()),
                    DisconnectTrackerModule.INSTANCE.createDisconnectTrackerUseCase(
                            Preconditions.checkNotNullFromComponent(component.getSetupService()),
                            Preconditions.checkNotNullFromComponent(component.getTrackerService()),
                            Preconditions.checkNotNullFromComponent(component.getUserDataProvider()),
                            Preconditions.checkNotNullFromComponent(component.getSyncState()),
                            Preconditions.checkNotNullFromComponent(component.getDeviceState()),
                            Preconditions.checkNotNullFromComponent(component.getSessionState())));
        }

        @Override
        public void showDialog(UnbindTrackerDialogFragment instance) {
            // The dialog gets the provider, so every get() it makes yields a separate view model.
            instance.viewModelProvider = viewModelProvider;
        }
    }
}
