/*
 * Builds the Mapper from Kind to KindModel on top of a breed mapper. create() stores a provider
 * for the Mapper from Breed to BreedModel. Each get() resolves it and constructs a new
 * KindModelMapper around it, so kind mapping reuses whatever breed mapper the graph binds.
 */
package com.alnorel.android.model;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.alnorel.android.common.mapper.Mapper;
import com.alnorel.android.core.network.entity.pet.Breed;
import com.alnorel.android.core.network.entity.pet.Kind;

import javax.inject.Provider;

public final class MappersModule_GetKindsAndBreedsModelMapperFactory implements Factory {
    private static final boolean $assertionsDisabled;
    private final Provider<Mapper<Breed, BreedModel>> breedMapperProvider;
    private final MappersModule module;

    static {
        $assertionsDisabled = true;
    }

    private MappersModule_GetKindsAndBreedsModelMapperFactory(MappersModule module, Provider<Mapper<Breed, BreedModel>> breedMapperProvider) {
        if ($assertionsDisabled || module != null) {
            this.module = module;
            if ($assertionsDisabled || breedMapperProvider != null) {
                this.breedMapperProvider = breedMapperProvider;
                return;
            }
            throw new AssertionError();
        }
        throw new AssertionError();
    }

    @Override
    public final Object get() {
        // The breed provider is resolved on every call, before construction; if it throws, no
        // KindModelMapper is created. The new object is never null, so the check always passes.
        return Preconditions.checkNotNull(new KindModelMapper(this.breedMapperProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Mapper<Kind, KindModel>> create(MappersModule module, Provider<Mapper<Breed, BreedModel>> breedMapperProvider) {
        return new MappersModule_GetKindsAndBreedsModelMapperFactory(module, breedMapperProvider);
    }
}
