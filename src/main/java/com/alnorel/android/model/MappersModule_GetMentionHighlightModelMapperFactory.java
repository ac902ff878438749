/*
 * Provides the Mapper from MentionHighlight to MentionHighlightModel by building a new
 * MentionHighlightModelMapper on each get(); create() takes only the module, since the mapper has
 * no dependencies.
 */
package com.alnorel.android.model;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.alnorel.android.model.entity.feed.MentionHighlight;

public final class MappersModule_GetMentionHighlightModelMapperFactory implements Factory {
    private static final boolean $assertionsDisabled;
    private final MappersModule module;

    static {
        $assertionsDisabled = true;
    }

    private MappersModule_GetMentionHighlightModelMapperFactory(MappersModule module) {
        if ($assertionsDisabled || module != null) {
            this.module = module;
            return;
        }
        throw new AssertionError();
    }

    @Override
    public final Object get() {
        // Its type matches the mention provider parameter of the comment mapper factory, so this
        // factory can satisfy that dependency.
        return Preconditions.checkNotNull(new MentionHighlightModelMapper(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Mapper<MentionHighlight, MentionHighlightModel>> create(MappersModule module) {
        return new MappersModule_GetMentionHighlightModelMapperFactory(module);
    }
}
