/*
 * Assembles the new-post stack from the bottom up. A repository is built from Context and
 * PrivateApi, a use case from that repository and two mappers, and a presenter from the use case,
 * account manager, two search use cases and the error handler. Each static provider is marked
 * per-activity and rejects null arguments with IllegalArgumentException before constructing
 * anything.
 */
package com.alnorel.android.screens.post;

import android.content.Context;
import androidx.annotation.NonNull;

import com.alnorel.android.account.AccountManager;
import com.alnorel.android.di.PerActivity;
import com.alnorel.android.model.Mapper;
import com.alnorel.android.model.MentionHighlightModel;
import com.alnorel.android.model.PostModel;
import com.alnorel.android.model.entity.feed.Item;
import com.alnorel.android.model.entity.feed.MentionHighlight;
import com.alnorel.android.model.network.PrivateApi;
import com.alnorel.android.repositories.NewPostRepository;
import com.alnorel.android.repositories.NewPostRepositoryImpl;
import com.alnorel.android.screens.autocomplete.SearchHashtagUseCase;
import com.alnorel.android.screens.autocomplete.SearchUserByUsernameUseCase;

class NewPostModule {

    @PerActivity
    static NewPostContract.NewPostViewPresenter providePresenter(@NonNull AccountManager accountManager,
                                                                 @NonNull NewPostUseCase newPostUseCase,
                                                                 @NonNull SearchUserByUsernameUseCase searchUserByUsernameUseCase,
                                                                 @NonNull SearchHashtagUseCase searchHashtagUseCase,
                                                                 @NonNull NewPostErrorHandler errorHandler) {
        // The checks run in parameter order, so with several nulls the message names the first
        // one. For example, a null accountManager and a null errorHandler report AccountManager.
        if (accountManager == null) {
            throw new IllegalArgumentException("AccountManager can't be null");
        }
        if (newPostUseCase == null) {
            throw new IllegalArgumentException("NewPostUseCase can't be null");
        }
        if (searchUserByUsernameUseCase == null) {
            throw new IllegalArgumentException("searchUserByUsernameUseCase shouldn't be null");
        }
        if (searchHashtagUseCase == null) {
            throw new IllegalArgumentException("searchHashtagUseCase shouldn't be null");
        }
        if (errorHandler == null) {
            throw new IllegalArgumentException("NewPostErrorHandler can't be null");
        }
        // One presenter object acts as both the post presenter and the autocomplete search
        // presenter that the fragment hands to AutoCompleteFacade, so both search use cases are
        // given to it here.
        return new NewPostPresenterImpl(accountManager, newPostUseCase, searchUserByUsernameUseCase, searchHashtagUseCase, errorHandler);
    }

    @PerActivity
    static NewPostRepository provideRepository(@NonNull Context context, @NonNull PrivateApi privateApi) {
        if (context == null) {
            throw new IllegalArgumentException("Context can't be null");
        }
        if (privateApi == null) {
            throw new IllegalArgumentException("PrivateApi can't be null");
        }
        return new NewPostRepositoryImpl(context, privateApi);
    }

    @PerActivity
    static NewPostUseCase provideUseCase(@NonNull NewPostRepository newPostRepository,
                                         @NonNull Mapper<MentionHighlightModel, MentionHighlight> mentionHighlightMapper,
                                         @NonNull Mapper<Item, PostModel> postModelMapper) {
        if (newPostRepository == null) {
            throw new IllegalArgumentException("NewPostRepository can't be null");
        }
        if (mentionHighlightMapper == null) {
            throw new IllegalArgumentException("mentionHighlightMapper shouldn't be null");
        }
        if (postModelMapper == null) {
            throw new IllegalArgumentException("postModelMapper shouldn't be null");
        }
        return new NewPostUseCase(newPostRepository, mentionHighlightMapper, postModelMapper);
    }
}
