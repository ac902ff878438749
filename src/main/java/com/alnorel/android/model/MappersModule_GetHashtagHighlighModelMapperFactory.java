/*
 * Supplies the Mapper from HashtagHighlight to HashtagHighlightModel by constructing a
 * HashtagHighlightModelMapper directly; create() only records the module, and no other dependency
 * is needed.
 */
package com.alnorel.android.model;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.alnorel.android.model.entity.feed.HashtagHighlight;

public final class MappersModule_GetHashtagHighlighModelMapperFactory implements Factory {
    private static final boolean $assertionsDisabled;
    private final MappersModule module;

    static {
        $assertionsDisabled = true;
    }

    private MappersModule_GetHashtagHighlighModelMapperFactory(MappersModule module) {
        if ($assertionsDisabled || module != null) {
            this.module = module;
            return;
        }
        throw new AssertionError();
    }

    @Override
    public final Object get() {
        // Every get() returns a separate new mapper instance, and the null check cannot fail on a
        // freshly constructed object.
        return Preconditions.checkNotNull(new HashtagHighlightModelMapper(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Mapper<HashtagHighlight, HashtagHighlightModel>> create(MappersModule module) {
        return new MappersModule_GetHashtagHighlighModelMapperFactory(module);
    }
}
