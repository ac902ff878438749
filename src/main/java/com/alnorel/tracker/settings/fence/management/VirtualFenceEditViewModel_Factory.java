/*
 * Values are fetched only inside get, so each view model sees whatever the eight providers return
 * at that moment. The context never reaches the view model directly, only as the Geocoder built
 * around it.
 */
package com.alnorel.tracker.settings.fence.management;

import android.content.Context;
import android.location.Geocoder;

import com.symetec.LocalEventsDispatcher;
import com.symetec.LocationProvider;
import com.symetec.MeasurementUnit;
import com.symetec.VirtualFenceApi;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory that builds a new VirtualFenceEditViewModel on every get. The geocoder that
 * resolves the fence's address is made from the context.
 */
public final class VirtualFenceEditViewModel_Factory implements Factory<VirtualFenceEditViewModel> {
    /**
     * Receives a plain String; DaggerVirtualFenceManagementComponent fills it with the String
     * given to its factory.
     */
    private final Provider<String> deviceIdProvider;
    /**
     * Read only to build the Geocoder in get.
     */
    private final Provider<Context> contextProvider;
    /**
     * May return null, which get hands to the view model unchanged.
     */
    private final Provider<VirtualFenceConfig> configProvider;
    private final Provider<LocalEventsDispatcher> localEventsDispatcherProvider;
    private final Provider<LocationProvider> locationProvider;
    /**
     * In the management component this is DoubleCheck-wrapped, so one fence API instance serves
     * every get there.
     */
    private final Provider<VirtualFenceApi> virtualFencesRepositoryProvider;
    private final Provider<FenceValidator> fenceValidatorProvider;
    /**
     * The field order and create's parameters put the measurement unit last, but get passes it
     * fourth, right after the config.
     */
    private final Provider<MeasurementUnit> measurementUnitProvider;

    private VirtualFenceEditViewModel_Factory(Provider<String> deviceIdProvider,
                                              Provider<Context> contextProvider,
                                              Provider<VirtualFenceConfig> configProvider,
                                              Provider<LocalEventsDispatcher> localEventsDispatcherProvider,
                                              Provider<LocationProvider> locationProvider,
                                              Provider<VirtualFenceApi> virtualFencesRepositoryProvider,
                                              Provider<FenceValidator> fenceValidatorProvider,
                                              Provider<MeasurementUnit> measurementUnitProvider) {
        this.deviceIdProvider = deviceIdProvider;
        this.contextProvider = contextProvider;
        this.configProvider = configProvider;
        this.localEventsDispatcherProvider = localEventsDispatcherProvider;
        this.locationProvider = locationProvider;
        this.virtualFencesRepositoryProvider = virtualFencesRepositoryProvider;
        this.fenceValidatorProvider = fenceValidatorProvider;
        this.measurementUnitProvider = measurementUnitProvider;
    }

    /**
     * Nothing is cached here, so two calls give two view models and two Geocoders;
     * DaggerVirtualFenceManagementComponent wraps this factory in DoubleCheck, which builds once
     * per component.
     */
    @Override
    public VirtualFenceEditViewModel get() {
        // The constructor order differs from the provider order: device id, geocoder, config,
        // unit, dispatcher, location provider, fence API, validator.
        return new VirtualFenceEditViewModel(
                deviceIdProvider.get(),
                new Geocoder(contextProvider.get()),
                configProvider.get(),
                measurementUnitProvider.get(),
                localEventsDispatcherProvider.get(),
                locationProvider.get(),
                virtualFencesRepositoryProvider.get(),
                fenceValidatorProvider.get());
    }

    /**
     * Static entry point, since the constructor is private. The config provider may give null, for
     * a new fence.
     */
    public static VirtualFenceEditViewModel_Factory create(Provider<String> deviceIdProvider,
                                                           Provider<Context> contextProvider,
                                                           Provider<VirtualFenceConfig> configProvider,
                                                           Provider<LocalEventsDispatcher> localEventsDispatcherProvider,
                                                           Provider<LocationProvider> locationProvider,
                                                           Provider<VirtualFenceApi> virtualFencesRepositoryProvider,
                                                           Provider<FenceValidator> fenceValidatorProvider,
                                                           Provider<MeasurementUnit> measurementUnitProvider) {
        // Callers must pass providers in this order; DaggerVirtualFenceManagementComponent passes
        // string, context, config, dispatcher, location, fence API, validator, unit to match.
        return new VirtualFenceEditViewModel_Factory(deviceIdProvider, contextProvider, configProvider,
                localEventsDispatcherProvider, locationProvider, virtualFencesRepositoryProvider,
                fenceValidatorProvider, measurementUnitProvider);
    }
}
