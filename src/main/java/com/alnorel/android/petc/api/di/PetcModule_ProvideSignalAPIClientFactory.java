/*
 * Wraps PetcModule.provideSignalAPIClient in a Factory that has no inputs. get() delegates to the
 * static proxy, which calls the module and fails on a null result instead of returning it.
 */
package com.alnorel.android.petc.api.di;

import com.alnorel.android.petc.binding.ISignalAPIClient;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PetcModule_ProvideSignalAPIClientFactory implements Factory<ISignalAPIClient> {
    private final PetcModule module;

    public PetcModule_ProvideSignalAPIClientFactory(PetcModule moduleParam) {
        this.module = moduleParam;
    }

    @Override
    public ISignalAPIClient get() {
        return provideSignalAPIClient(module);
    }

    public static PetcModule_ProvideSignalAPIClientFactory create(PetcModule moduleParam) {
        return new PetcModule_ProvideSignalAPIClientFactory(moduleParam);
    }

    /**
     * Proxies {@link PetcModule#provideSignalAPIClient}.
     */
    public static ISignalAPIClient provideSignalAPIClient(PetcModule instance) {
        // Each call reaches the module again, and nothing is cached at this level.
        return Preconditions.checkNotNullFromProvides(instance.provideSignalAPIClient());
    }
}
