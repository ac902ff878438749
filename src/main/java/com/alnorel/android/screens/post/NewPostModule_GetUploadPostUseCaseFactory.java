/*
 * Supplies NewPostUseCase instances for dependency injection. Each get() takes a repository and
 * two mappers from their providers and hands them to NewPostModule.provideUseCase, and it rejects
 * a null result. Instances can only be made through the static create method, which wraps the
 * module and the three providers.
 */
package com.alnorel.android.screens.post;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.alnorel.android.model.Mapper;
import com.alnorel.android.model.MentionHighlightModel;
import com.alnorel.android.model.PostModel;
import com.alnorel.android.model.entity.feed.Item;
import com.alnorel.android.model.entity.feed.MentionHighlight;
import com.alnorel.android.repositories.NewPostRepository;

import javax.inject.Provider;

public final class NewPostModule_GetUploadPostUseCaseFactory implements Factory<NewPostUseCase> {
    /**
     * True when assertions are disabled for this class. In that case the constructor's null checks
     * always pass.
     */
    private static final boolean $assertionsDisabled;
    private final NewPostModule module;
    private final Provider<NewPostRepository> repositoryProvider;
    private final Provider<Mapper<MentionHighlightModel, MentionHighlight>>
            mentionHighlightMapperProvider;
    private final Provider<Mapper<Item, PostModel>> postModelMapperProvider;

    static {
        boolean z;
        // desiredAssertionStatus reports whether assertions are enabled for this class, so the
        // flag holds the inverse of that answer.
        if (!NewPostModule_GetUploadPostUseCaseFactory.class.desiredAssertionStatus()) {
            z = true;
        } else {
            z = false;
        }
        $assertionsDisabled = z;
    }

    private NewPostModule_GetUploadPostUseCaseFactory(NewPostModule module,
            Provider<NewPostRepository> repositoryProvider,
            Provider<Mapper<MentionHighlightModel, MentionHighlight>> mentionHighlightMapperProvider,
            Provider<Mapper<Item, PostModel>> postModelMapperProvider) {
        // Each nested check passes when assertions are disabled or the argument is non-null.
        // Otherwise it falls through to its matching AssertionError, so with assertions on, the
        // first null argument in parameter order aborts construction.
        if ($assertionsDisabled || module != null) {
            this.module = module;
            if ($assertionsDisabled || repositoryProvider != null) {
                this.repositoryProvider = repositoryProvider;
                if ($assertionsDisabled || mentionHighlightMapperProvider != null) {
                    this.mentionHighlightMapperProvider = mentionHighlightMapperProvider;
                    if ($assertionsDisabled || postModelMapperProvider != null) {
                        this.postModelMapperProvider = postModelMapperProvider;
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
    public final NewPostUseCase get() {
        // The providers are called again on every get(), so whether use cases share a repository
        // or mappers depends on the providers' own bindings. checkNotNull throws with this message
        // if provideUseCase returns null.
        return Preconditions.checkNotNull(NewPostModule
                .provideUseCase(this.repositoryProvider.get(), this.mentionHighlightMapperProvider
                        .get(), this.postModelMapperProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * The only way to obtain this factory, because the constructor is private.
     */
    public static Factory<NewPostUseCase> create(NewPostModule module,
            Provider<NewPostRepository> repositoryProvider,
            Provider<Mapper<MentionHighlightModel, MentionHighlight>> mentionHighlightMapperProvider,
            Provider<Mapper<Item, PostModel>> postModelMapperProvider) {
        return new NewPostModule_GetUploadPostUseCaseFactory(module, repositoryProvider,
                mentionHighlightMapperProvider, postModelMapperProvider);
    }
}
