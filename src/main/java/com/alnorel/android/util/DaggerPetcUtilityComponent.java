/*
 * Wires up SequenceGenerator creation. create() fills the builder with a default
 * PetcUtilityModule, the constructor runs initialize, and initialize stores a factory provider
 * that getSequenceGenerator queries.
 */
package com.alnorel.android.util;

import com.alnorel.android.helpers.SequenceGenerator;

import javax.inject.Provider;

public final class DaggerPetcUtilityComponent implements PetcUtilityComponent {
    private static final boolean $assertionsOff;

    static {
        $assertionsOff = true;
    }

    private Provider<SequenceGenerator> sequenceGeneratorProvider;

    private DaggerPetcUtilityComponent(Builder builder) {
        // This null check applies only when $assertionsOff is false, and the static block sets it
        // to true.
        if (!$assertionsOff && builder == null) {
            throw new AssertionError();
        }
        initialize(builder);
    }

    public static PetcUtilityComponent create() {
        Builder builder = new Builder();
        if (builder.module == null) {
            builder.module = new PetcUtilityModule();
        }
        return new DaggerPetcUtilityComponent(builder);
    }

    private void initialize(final Builder builder) {

        this.sequenceGeneratorProvider =
                PetcUtilityModule_ProvideSequenceGeneratorFactory.create(builder.module);
    }

    @Override
    public SequenceGenerator getSequenceGenerator() {
        // The factory is unscoped and its provider method constructs a new object, so each call
        // returns a fresh SequenceGenerator.
        return sequenceGeneratorProvider.get();
    }

    public static final class Builder {
        private PetcUtilityModule module;

        private Builder() {
        }
    }
}
