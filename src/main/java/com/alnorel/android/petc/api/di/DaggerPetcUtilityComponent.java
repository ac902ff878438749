/*
 * Builds PetcUtilityComponent instances: the builder takes an optional PetcUtilityModule, uses a
 * new one when none was set, and passes it to a private implementation. Each getSequenceGenerator
 * call goes through the module's static factory proxy. Whether the same generator comes back is
 * decided by the module, not by this component.
 */
package com.alnorel.android.petc.api.di;

import com.alnorel.android.common.old.SequenceGenerator;
import dagger.internal.Preconditions;

public final class DaggerPetcUtilityComponent {
    private DaggerPetcUtilityComponent() {

    }

    public static Builder builder() {
        return new Builder();
    }

    public static PetcUtilityComponent create() {
        return new Builder().build();
    }

    public static final class Builder {
        private PetcUtilityModule petcUtilityModule;

        private Builder() {
        }

        public PetcUtilityComponent build() {
            // A module left unset is replaced by a default one at build time, so create() and
            // builder().build() give the same kind of component.
            if (petcUtilityModule == null) {
                this.petcUtilityModule = new PetcUtilityModule();
            }
            return new PetcUtilityComponentImpl(petcUtilityModule);
        }

        public Builder petcUtilityModule(PetcUtilityModule petcUtilityModule) {
            // A null module is rejected here, when it is set, rather than later at build time.
            this.petcUtilityModule = Preconditions.checkNotNull(petcUtilityModule);
            return this;
        }
    }

    private static final class PetcUtilityComponentImpl implements PetcUtilityComponent {
        private final PetcUtilityModule petcUtilityModule;

        private final PetcUtilityComponentImpl petcUtilityComponentImpl = this;

        private PetcUtilityComponentImpl(PetcUtilityModule petcUtilityModulePar) {


            this.petcUtilityModule = petcUtilityModulePar;
        }

        @Override
        public SequenceGenerator getSequenceGenerator() {
            return PetcUtilityModule_ProvideSequenceGeneratorFactory.provideSequenceGenerator(petcUtilityModule);
        }
    }
}
