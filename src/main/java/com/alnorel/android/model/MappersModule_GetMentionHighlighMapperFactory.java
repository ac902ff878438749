/*
 * Supplies a Mapper whose input is MentionHighlightModel and whose output is MentionHighlight, the
 * reverse of the other mention mapper's direction; each get() constructs a new
 * MentionHighlightMapper.
 */
package com.alnorel.android.model;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.alnorel.android.model.entity.feed.MentionHighlight;

public final class MappersModule_GetMentionHighlighMapperFactory implements Factory {
    private static final boolean $assertionsDisabled;
    private final MappersModule module;

    static {
        $assertionsDisabled = true;
    }

    private MappersModule_GetMentionHighlighMapperFactory(MappersModule module) {
        if ($assertionsDisabled || module != null) {
            this.module = module;
            return;
        }
        throw new AssertionError();
    }

    @Override
    public final Object get() {
        return Preconditions.checkNotNull(new MentionHighlightMapper(), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * The type arguments put the model first and the entity second, so this binding is a different
     * key from the MentionHighlight to MentionHighlightModel mapper, and both can coexist.
     */
    public static Factory<Mapper<MentionHighlightModel, MentionHighlight>> create(MappersModule module) {
        return new MappersModule_GetMentionHighlighMapperFactory(module);
    }
}
