/*
 * Exposes PetcUtilityModule's generator method as a Factory. Both get() and the static proxy that
 * the component calls end in a null-checked call to the module.
 */
package com.alnorel.android.petc.api.di;

import com.alnorel.android.common.old.SequenceGenerator;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PetcUtilityModule_ProvideSequenceGeneratorFactory implements Factory<SequenceGenerator> {
    private final PetcUtilityModule module;

    public PetcUtilityModule_ProvideSequenceGeneratorFactory(PetcUtilityModule moduleParam) {
        this.module = moduleParam;
    }

    @Override
    public SequenceGenerator get() {
        return provideSequenceGenerator(module);
    }

    public static PetcUtilityModule_ProvideSequenceGeneratorFactory create(PetcUtilityModule moduleParam) {
        return new PetcUtilityModule_ProvideSequenceGeneratorFactory(moduleParam);
    }

    /**
     * Proxies {@link PetcUtilityModule#provideSequenceGenerator}.
     */
    public static SequenceGenerator provideSequenceGenerator(PetcUtilityModule instance) {
        // The module keeps its generator in a static field, so every factory and component sees
        // the same instance once it has been created.
        return Preconditions.checkNotNullFromProvides(instance.provideSequenceGenerator());
    }
}
