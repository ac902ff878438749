/*
 * Exposes an OriginalPhotoResolutionModelMapper as the Mapper from OriginalPhotoResolution to
 * OriginalPhotoResolutionModel. create() keeps a provider for the concrete mapper. Each get()
 * returns the provider's object once Preconditions.checkNotNull has confirmed it is present.
 */
package com.alnorel.android.model;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.alnorel.android.model.entity.feed.OriginalPhotoResolution;

import javax.inject.Provider;

public final class MappersModule_GetOriginalPhotoResolutionModelMapperFactory implements Factory {
    private static final boolean $assertionsDisabled;
    private final Provider<OriginalPhotoResolutionModelMapper> originalPhotoResolutionModelMapperProvider;
    private final MappersModule module;

    static {
        $assertionsDisabled = true;
    }

    private MappersModule_GetOriginalPhotoResolutionModelMapperFactory(MappersModule module, Provider<OriginalPhotoResolutionModelMapper> originalPhotoResolutionModelMapperProvider) {
        if ($assertionsDisabled || module != null) {
            this.module = module;
            if ($assertionsDisabled || originalPhotoResolutionModelMapperProvider != null) {
                this.originalPhotoResolutionModelMapperProvider = originalPhotoResolutionModelMapperProvider;
                return;
            }
            throw new AssertionError();
        }
        throw new AssertionError();
    }

    @Override
    public final Object get() {
        // The provider is consulted on every call, so any caching or scoping comes from it rather
        // than from this factory; null yields NullPointerException with the message below.
        return Preconditions.checkNotNull(this.originalPhotoResolutionModelMapperProvider.get(), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Both arguments are stored without checks in practice, because the always-true flag bypasses
     * the constructor's null tests.
     */
    public static Factory<Mapper<OriginalPhotoResolution, OriginalPhotoResolutionModel>> create(MappersModule module, Provider<OriginalPhotoResolutionModelMapper> originalPhotoResolutionModelMapperProvider) {
        return new MappersModule_GetOriginalPhotoResolutionModelMapperFactory(module, originalPhotoResolutionModelMapperProvider);
    }
}
