/*
 * Adapts PetcModule's repository method to a Factory. get() pulls a controller and a sequence
 * generator from their providers and passes them, with the module, to the static proxy. The proxy
 * calls the module and fails on a null result through Preconditions, so it never hands back null.
 * create() and the public constructor build equivalent factories.
 */
package com.alnorel.android.petc.api.di;

import com.alnorel.android.common.old.SequenceGenerator;
import com.alnorel.android.petc.api.SignalApiController;
import com.alnorel.android.petc.api.repository.PetcRepositorySync;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PetcModule_ProvidePetcRepositorySyncFactory implements Factory<PetcRepositorySync> {
    private final PetcModule module;

    private final Provider<SignalApiController> signalApiControllerProvider;

    private final Provider<SequenceGenerator> sequenceGeneratorProvider;

    public PetcModule_ProvidePetcRepositorySyncFactory(PetcModule moduleParam, Provider<SignalApiController> signalApiControllerProviderParam, Provider<SequenceGenerator> sequenceGeneratorProviderParam) {
        this.module = moduleParam;
        this.signalApiControllerProvider = signalApiControllerProviderParam;
        this.sequenceGeneratorProvider = sequenceGeneratorProviderParam;
    }

    @Override
    public PetcRepositorySync get() {
        // Both providers are queried on every get(), even though the module returns its cached
        // repository after the first call.
        return providePetcRepositorySync(module, signalApiControllerProvider.get(), sequenceGeneratorProvider.get());
    }

    public static PetcModule_ProvidePetcRepositorySyncFactory create(PetcModule moduleParam, Provider<SignalApiController> signalApiControllerProviderParam, Provider<SequenceGenerator> sequenceGeneratorProviderParam) {
        return new PetcModule_ProvidePetcRepositorySyncFactory(moduleParam, signalApiControllerProviderParam, sequenceGeneratorProviderParam);
    }

    /**
     * Proxies {@link PetcModule#providePetcRepositorySync}.
     */
    public static PetcRepositorySync providePetcRepositorySync(PetcModule instance, SignalApiController signalApiController, SequenceGenerator sequenceGenerator) {
        // If the controller or generator is null, the module throws IllegalArgumentException
        // before this not-null check is reached.
        return Preconditions.checkNotNullFromProvides(instance.providePetcRepositorySync(signalApiController, sequenceGenerator));
    }
}
