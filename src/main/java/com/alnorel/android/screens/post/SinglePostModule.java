/*
 * Supplies the single post screen's objects at activity scope: the presenter, the fetch, like and
 * unlike use cases, the share intent use case and the error handler. Each provider throws
 * IllegalArgumentException on a null dependency before building its result, so a wiring gap fails
 * at creation with a message naming the dependency. The factory classes call these static methods.
 * checkPrivateApi gives the repository factories the same null guard for their network API.
 */
package com.alnorel.android.screens.post;

import android.content.Context;

import com.google.gson.Gson;
import com.alnorel.android.account.AccountManager;
import com.alnorel.android.di.PerActivity;
import com.alnorel.android.model.LikeModel;
import com.alnorel.android.model.Mapper;
import com.alnorel.android.model.PostModel;
import com.alnorel.android.model.UserModel;
import com.alnorel.android.model.entity.feed.Item;
import com.alnorel.android.model.entity.feed.Like;
import com.alnorel.android.model.entity.user.BasicUserProfile;
import com.alnorel.android.model.network.PrivateApi;
import com.alnorel.android.repositories.LikePostRepository;
import com.alnorel.android.screens.CreateShareIntentUseCase;
import com.alnorel.android.screens.ErrorHandler;

class SinglePostModule {

    /**
     * Checks the dependencies one by one and throws on the first null it finds. The arguments then
     * pass straight into SinglePostPresenter in the same order.
     */
    @PerActivity
    static SinglePostContract.Presenter providePresenter(
            Context context,
            SinglePostUseCase singlePostUseCase,
            LikePostUseCase likePostUseCase,
            DislikePostUseCase dislikePostUseCase,
            ReportPostUseCase reportPostUseCase,
            DeletePostUseCase deletePostUseCase,
            CreateShareIntentUseCase createShareIntentUseCase,
            Mapper<Like, LikeModel> postLikeModelMapper,
            Mapper<BasicUserProfile, UserModel> userModelMapper,
            AccountManager accountManager,
            ErrorHandler errorHandler
    ) {
        if (context == null) {
            throw new IllegalArgumentException("context shouldn't be null");
        }
        if (singlePostUseCase == null) {
            throw new IllegalArgumentException("singlePostUseCase can't be null");
        }
        if (likePostUseCase == null) {
            throw new IllegalArgumentException("likePostUseCase can't be null");
        }
        if (dislikePostUseCase == null) {
            throw new IllegalArgumentException("dislikePostUseCase can't be null");
        }
        if (reportPostUseCase == null) {
            throw new IllegalArgumentException("reportPostUseCase shouldn't be null");
        }
        if (createShareIntentUseCase == null) {
            throw new IllegalArgumentException("createShareIntentUseCase shouldn't be null");
        }
        if (postLikeModelMapper == null) {
            throw new IllegalArgumentException("likeModelMapper can't be null");
        }
        if (userModelMapper == null) {
            throw new IllegalArgumentException("userModelMapper can't be null");
        }
        if (accountManager == null) {
            throw new IllegalArgumentException("accountManager shouldn't be null");
        }
        if (errorHandler == null) {
            throw new IllegalArgumentException("errorHandler can't be null");
        }
        return new SinglePostPresenter(
                context,
                singlePostUseCase,
                likePostUseCase,
                dislikePostUseCase,
                reportPostUseCase,
                deletePostUseCase,
                createShareIntentUseCase,
                postLikeModelMapper,
                userModelMapper,
                accountManager,
                errorHandler
        );
    }

    /**
     * Pairs the post repository with the mapper that turns a feed Item into a PostModel.
     */
    @PerActivity
    static SinglePostUseCase provideSinglePostUseCase(SinglePostRepository repository, Mapper<Item, PostModel> postModelMapper) {
        if (repository == null) {
            throw new IllegalArgumentException("SinglePostRepository can't be null");
        }
        if (postModelMapper == null) {
            throw new IllegalArgumentException("PostModelMapper can't be null");
        }
        return new SinglePostUseCase(repository, postModelMapper);
    }

    /**
     * Like and dislike both take a LikePostRepository, so one repository binding serves both use
     * cases.
     */
    @PerActivity
    static LikePostUseCase provideLikePostUseCase(LikePostRepository likePostRepository) {
        if (likePostRepository == null) {
            throw new IllegalArgumentException("LikePostRepository can't be null");
        }
        return new LikePostUseCase(likePostRepository);
    }

    /**
     * Uses the same repository type as the like use case, differing only in the class it builds.
     */
    @PerActivity
    static DislikePostUseCase provideDislikePostUseCase(LikePostRepository likePostRepository) {
        if (likePostRepository == null) {
            throw new IllegalArgumentException("LikePostRepository can't be null");
        }
        return new DislikePostUseCase(likePostRepository);
    }

    /**
     * Returns the base ErrorHandler type, so consumers such as the presenter see only the shared
     * handler API.
     */
    @PerActivity
    static ErrorHandler provideErrorHandler(Gson gson, Context context) {
        if (gson == null) {
            throw new IllegalArgumentException("Gson can't be null");
        }
        if (context == null) {
            throw new IllegalArgumentException("Context can't be null");
        }
        return new SinglePostErrorHandler(gson, context);
    }

    /**
     * Not a provider itself. The repository factories call it before constructing an
     * implementation, so a null API becomes an IllegalArgumentException with a clear message.
     */
    static void checkPrivateApi(PrivateApi privateApi) {
        if (privateApi == null) {
            throw new IllegalArgumentException("PrivateApi can't be null");
        }
    }

    /**
     * After the context check, builds the share intent use case with its no-argument constructor.
     */
    @PerActivity
    static CreateShareIntentUseCase provideCreateShareIntentUseCase(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context shouldn't be null");
        }
        return new CreateShareIntentUseCase();
    }
}
