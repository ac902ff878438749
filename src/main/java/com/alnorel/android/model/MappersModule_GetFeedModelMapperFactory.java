/*
 * Binds FeedModelMapper to the Mapper interface from Feed to FeedModel. create() keeps the module
 * and a provider for the concrete mapper. Each get() fetches from that provider and returns the
 * object unchanged once it is known not to be null.
 */
package com.alnorel.android.model;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.alnorel.android.model.entity.feed.Feed;

import javax.inject.Provider;

public final class MappersModule_GetFeedModelMapperFactory implements Factory {
    private static final boolean $assertionsDisabled;
    private final Provider<FeedModelMapper> feedModelMapperProvider;
    private final MappersModule module;

    static {
        $assertionsDisabled = true;
    }

    private MappersModule_GetFeedModelMapperFactory(MappersModule module, Provider<FeedModelMapper> feedModelMapperProvider) {
        if ($assertionsDisabled || module != null) {
            this.module = module;
            if ($assertionsDisabled || feedModelMapperProvider != null) {
                this.feedModelMapperProvider = feedModelMapperProvider;
                return;
            }
            throw new AssertionError();
        }
        throw new AssertionError();
    }

    @Override
    public final Object get() {
        // Whether each call yields a new or a shared FeedModelMapper depends on the provider
        // passed to create(), not on this factory.
        return Preconditions.checkNotNull(this.feedModelMapperProvider.get(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Mapper<Feed, FeedModel>> create(MappersModule module, Provider<FeedModelMapper> feedModelMapperProvider) {
        return new MappersModule_GetFeedModelMapperFactory(module, feedModelMapperProvider);
    }
}
