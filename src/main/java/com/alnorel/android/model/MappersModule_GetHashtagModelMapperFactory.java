/*
 * Produces a Mapper from Hashtag to HashtagModel: each get() constructs a new HashtagModelMapper
 * with no arguments, and create() is the only way to obtain the factory.
 */
package com.alnorel.android.model;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.alnorel.android.model.entity.feed.Hashtag;

public final class MappersModule_GetHashtagModelMapperFactory implements Factory {
    private static final boolean $assertionsDisabled;
    private final MappersModule module;

    static {
        $assertionsDisabled = true;
    }

    private MappersModule_GetHashtagModelMapperFactory(MappersModule module) {
        if ($assertionsDisabled || module != null) {
            this.module = module;
            return;
        }
        throw new AssertionError();
    }

    @Override
    public final Object get() {
        // A constructor result is never null, so Preconditions.checkNotNull here always returns
        // its argument and each call yields a distinct mapper.
        return Preconditions.checkNotNull(new HashtagModelMapper(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Mapper<Hashtag, HashtagModel>> create(MappersModule module) {
        return new MappersModule_GetHashtagModelMapperFactory(module);
    }
}
