/*
 * Produces SequenceGenerator objects for the component by calling the module's static provider
 * method on each get() and rejecting a null result.
 */
package com.alnorel.android.util;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.alnorel.android.helpers.SequenceGenerator;

public final class PetcUtilityModule_ProvideSequenceGeneratorFactory implements Factory<SequenceGenerator> {
    private static final boolean $assertionsOff;
    private final PetcUtilityModule module;

    static {
        $assertionsOff = true;
    }

    private PetcUtilityModule_ProvideSequenceGeneratorFactory(PetcUtilityModule module) {
        // As in the component, this check runs only if $assertionsOff were false.
        if (!$assertionsOff && module == null) {
            throw new AssertionError();
        }
        this.module = module;
    }

    public static Factory<SequenceGenerator> create(PetcUtilityModule module) {
        return new PetcUtilityModule_ProvideSequenceGeneratorFactory(module);
    }

    @Override
    public SequenceGenerator get() {
        // checkNotNull throws NullPointerException with this message on null;
        // provideSequenceGenerator always returns a new object, so the check passes.
        return Preconditions.checkNotNull(
                PetcUtilityModule.provideSequenceGenerator(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
