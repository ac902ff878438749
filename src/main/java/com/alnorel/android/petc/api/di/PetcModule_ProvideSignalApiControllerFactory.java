/*
 * Turns PetcModule.provideSignalApiController into a Factory whose only input is a provider of the
 * API client. On get(), the client is fetched first and the module then builds a controller from
 * it. The static proxy checks the module's result for null.
 */
package com.alnorel.android.petc.api.di;

import com.alnorel.android.petc.api.SignalApiController;
import com.alnorel.android.petc.binding.ISignalAPIClient;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PetcModule_ProvideSignalApiControllerFactory implements Factory<SignalApiController> {
    private final PetcModule module;

    private final Provider<ISignalAPIClient> signalAPIClientProvider;

    public PetcModule_ProvideSignalApiControllerFactory(PetcModule moduleParam, Provider<ISignalAPIClient> signalAPIClientProviderParam) {
        this.module = moduleParam;
        this.signalAPIClientProvider = signalAPIClientProviderParam;
    }

    @Override
    public SignalApiController get() {
        // The client provider is asked on each call, so the controller is always built from
        // whatever client the provider returns at that moment.
        return provideSignalApiController(module, signalAPIClientProvider.get());
    }

    public static PetcModule_ProvideSignalApiControllerFactory create(PetcModule moduleParam, Provider<ISignalAPIClient> signalAPIClientProviderParam) {
        return new PetcModule_ProvideSignalApiControllerFactory(moduleParam, signalAPIClientProviderParam);
    }

    /**
     * Proxies {@link PetcModule#provideSignalApiController}.
     */
    public static SignalApiController provideSignalApiController(PetcModule instance, ISignalAPIClient signalAPIClient) {
        // A null client makes the module throw IllegalArgumentException, while a null controller
        // from the module fails this not-null check instead.
        return Preconditions.checkNotNullFromProvides(instance.provideSignalApiController(signalAPIClient));
    }
}
