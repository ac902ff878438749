/*
 * Presents a LikeModelMapper as the Mapper from Like to LikeModel. The provider stored by create()
 * is queried on each get(), and the object it returns is passed straight back after a null check.
 */
package com.alnorel.android.model;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.alnorel.android.model.entity.feed.Like;

import javax.inject.Provider;

public final class MappersModule_GetLikeModelMapperFactory implements Factory {
    private static final boolean $assertionsDisabled;
    /**
     * Supplied through create() and read only in get(), so the concrete mapper is requested
     * lazily.
     */
    private final Provider<LikeModelMapper> likeModelMapperProvider;
    private final MappersModule module;

    static {
        $assertionsDisabled = true;
    }

    private MappersModule_GetLikeModelMapperFactory(MappersModule module, Provider<LikeModelMapper> likeModelMapperProvider) {
        if ($assertionsDisabled || module != null) {
            this.module = module;
            if ($assertionsDisabled || likeModelMapperProvider != null) {
                this.likeModelMapperProvider = likeModelMapperProvider;
                return;
            }
            throw new AssertionError();
        }
        throw new AssertionError();
    }

    @Override
    public final Object get() {
        // A null from likeModelMapperProvider causes NullPointerException with the message below;
        // otherwise the concrete mapper is returned without wrapping.
        return Preconditions.checkNotNull(this.likeModelMapperProvider.get(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Mapper<Like, LikeModel>> create(MappersModule module, Provider<LikeModelMapper> likeModelMapperProvider) {
        return new MappersModule_GetLikeModelMapperFactory(module, likeModelMapperProvider);
    }
}
