/*
 * Hands out BreedModelMapper instances as Mappers from Breed to BreedModel; create() records the
 * module, and each get() builds a fresh mapper that has no dependencies.
 */
package com.alnorel.android.model;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.alnorel.android.common.mapper.Mapper;
import com.alnorel.android.core.network.entity.pet.Breed;

public final class MappersModule_GetBreedModelMapperFactory implements Factory {
    private static final boolean $assertionsDisabled;
    private final MappersModule module;

    static {
        $assertionsDisabled = true;
    }

    private MappersModule_GetBreedModelMapperFactory(MappersModule module) {
        if ($assertionsDisabled || module != null) {
            this.module = module;
            return;
        }
        throw new AssertionError();
    }

    @Override
    public final Object get() {
        // A newly constructed object is never null, so this check always passes, and every call
        // returns a distinct mapper.
        return Preconditions.checkNotNull(new BreedModelMapper(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Mapper<Breed, BreedModel>> create(MappersModule module) {
        return new MappersModule_GetBreedModelMapperFactory(module);
    }
}
