/*
 * Builds a new VirtualFencesViewModel on each get by calling FenceModule.createFenceController
 * with the current values of three providers. Instances come only from create, which stores the
 * providers; nothing is resolved until get runs.
 */
package com.symetec;

import com.alnorel.tracker.settings.fence.VirtualFencesViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for FenceModule.createFenceController: a new view model for the device on every
 * get.
 */
public final class FenceModule_CreateFenceControllerFactory implements Factory<VirtualFencesViewModel> {
    /**
     * Supplies the device id that the view model is made for.
     */
    private final Provider<String> deviceIdProvider;
    private final Provider<VirtualFenceApi> virtualFencesRepositoryProvider;
    private final Provider<LocalEventsDispatcher> localEventsDispatcherProvider;

    private FenceModule_CreateFenceControllerFactory(Provider<String> deviceIdProvider,
                                                     Provider<VirtualFenceApi> virtualFencesRepositoryProvider,
                                                     Provider<LocalEventsDispatcher> localEventsDispatcherProvider) {
        this.deviceIdProvider = deviceIdProvider;
        this.virtualFencesRepositoryProvider = virtualFencesRepositoryProvider;
        this.localEventsDispatcherProvider = localEventsDispatcherProvider;
    }

    @Override
    public VirtualFencesViewModel get() {
        // Each get reads all three providers and calls the module again, so callers share no
        // instance; a null result from the module throws a NullPointerException here instead of
        // reaching the caller.
        return Preconditions.checkNotNullFromProvides(FenceModule.INSTANCE.createFenceController(
                deviceIdProvider.get(), virtualFencesRepositoryProvider.get(), localEventsDispatcherProvider.get()));
    }

    public static FenceModule_CreateFenceControllerFactory create(Provider<String> deviceIdProvider,
                                                                  Provider<VirtualFenceApi> virtualFencesRepositoryProvider,
                                                                  Provider<LocalEventsDispatcher> localEventsDispatcherProvider) {
        return new FenceModule_CreateFenceControllerFactory(deviceIdProvider, virtualFencesRepositoryProvider, localEventsDispatcherProvider);
    }
}
