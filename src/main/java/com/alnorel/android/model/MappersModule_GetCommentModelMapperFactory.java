/*
 * Builds the Comment to CommentModel mapper from three sub-mappers: one for BaseUserProfile, one
 * for mention highlights and one for hashtag highlights. create() stores a provider for each.
 * Every get() call resolves all three providers at that moment and passes their results to a new
 * CommentModelMapper. The graph must therefore hold bindings for all three mapper types before
 * get() runs.
 */
package com.alnorel.android.model;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.alnorel.android.core.network.entity.feed.BaseUserProfile;
import com.alnorel.android.model.entity.feed.Comment;
import com.alnorel.android.model.entity.feed.HashtagHighlight;
import com.alnorel.android.model.entity.feed.MentionHighlight;

import javax.inject.Provider;

public final class MappersModule_GetCommentModelMapperFactory implements Factory {
    private static final boolean $assertionsDisabled;
    private final Provider<Mapper<BaseUserProfile, BaseUserModel>> baseUserMapperProvider;
    private final Provider<Mapper<HashtagHighlight, HashtagHighlightModel>> hashtagHighlightMapperProvider;
    private final MappersModule module;
    private final Provider<Mapper<MentionHighlight, MentionHighlightModel>> mentionHighlightMapperProvider;

    static {
        $assertionsDisabled = true;
    }

    /**
     * The parameter order (user, mention, hashtag) differs from the field declaration order but
     * matches the argument order used in get(). Keep the two in step when adding a dependency.
     */
    private MappersModule_GetCommentModelMapperFactory(MappersModule module, Provider<Mapper<BaseUserProfile, BaseUserModel>> baseUserMapperProvider, Provider<Mapper<MentionHighlight, MentionHighlightModel>> mentionHighlightMapperProvider, Provider<Mapper<HashtagHighlight, HashtagHighlightModel>> hashtagHighlightMapperProvider) {
        // Each nested test is always true because the flag is fixed to true. All four arguments
        // are stored as given, null included, and none of the AssertionError branches runs.
        if ($assertionsDisabled || module != null) {
            this.module = module;
            if ($assertionsDisabled || baseUserMapperProvider != null) {
                this.baseUserMapperProvider = baseUserMapperProvider;
                if ($assertionsDisabled || mentionHighlightMapperProvider != null) {
                    this.mentionHighlightMapperProvider = mentionHighlightMapperProvider;
                    if ($assertionsDisabled || hashtagHighlightMapperProvider != null) {
                        this.hashtagHighlightMapperProvider = hashtagHighlightMapperProvider;
                        return;
                    }
                    throw new AssertionError();
                }
                throw new AssertionError();
            }
            throw new AssertionError();
        }
        throw new AssertionError();
    }

    @Override
    public final Object get() {
        // The providers are resolved left to right: user, then mention, then hashtag. If any of
        // them throws, no CommentModelMapper is built. The result is a new object, so the null
        // check always passes.
        return Preconditions.checkNotNull(new CommentModelMapper(this.baseUserMapperProvider.get(), this.mentionHighlightMapperProvider.get(), this.hashtagHighlightMapperProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Mapper<Comment, CommentModel>> create(MappersModule module, Provider<Mapper<BaseUserProfile, BaseUserModel>> baseUserMapperProvider, Provider<Mapper<MentionHighlight, MentionHighlightModel>> mentionHighlightMapperProvider, Provider<Mapper<HashtagHighlight, HashtagHighlightModel>> hashtagHighlightMapperProvider) {
        return new MappersModule_GetCommentModelMapperFactory(module, baseUserMapperProvider, mentionHighlightMapperProvider, hashtagHighlightMapperProvider);
    }
}
