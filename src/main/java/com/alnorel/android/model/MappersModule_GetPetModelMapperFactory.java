/*
 * Supplies the Mapper from Pet to PetModel. create() records the module, and each get() constructs
 * a new PetModelMapper with no arguments, so no provider is needed.
 */
package com.alnorel.android.model;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.alnorel.android.common.mapper.Mapper;
import com.alnorel.android.core.network.entity.pet.Pet;

public final class MappersModule_GetPetModelMapperFactory implements Factory {
    private static final boolean $assertionsDisabled;
    private final MappersModule module;

    static {
        $assertionsDisabled = true;
    }

    private MappersModule_GetPetModelMapperFactory(MappersModule module) {
        if ($assertionsDisabled || module != null) {
            this.module = module;
            return;
        }
        throw new AssertionError();
    }

    @Override
    public final Object get() {
        // Each call returns a fresh mapper, and the null check always passes on a newly
        // constructed object.
        return Preconditions.checkNotNull(new PetModelMapper(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Mapper<Pet, PetModel>> create(MappersModule module) {
        return new MappersModule_GetPetModelMapperFactory(module);
    }
}
