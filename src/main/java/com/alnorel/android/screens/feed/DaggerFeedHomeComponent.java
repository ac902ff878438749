/*
 * Wires the feed home screen's object graph and injects it into FeedHomeFragment. The constructor
 * reads the four parent objects held by a Builder and wraps the application and mappers components
 * in small Provider adapters. It then chains factories so that the private API feeds the
 * repositories, the repositories feed the use cases, and those use cases plus mappers, account
 * manager, error handler and analytics manager feed one cached presenter. inject passes the
 * presenter and the account manager to the fragment, so the constructor must have run first. An
 * adapter built on a null parent component throws NullPointerException on its first get(), not at
 * construction.
 */
package com.alnorel.android.screens.feed;

import android.content.Context;

import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;

import com.google.gson.Gson;
import com.alnorel.android.ApplicationComponent;
import com.alnorel.android.account.AccountManager;
import com.alnorel.android.analytics.AnalyticsManager;
import com.alnorel.android.analytics.AnalyticsModule;
import com.alnorel.android.analytics.AnalyticsModule_ProvideAnalyticsRepositoryFactory;
import com.alnorel.android.analytics.AnalyticsRepository;
import com.alnorel.android.model.FeedModel;
import com.alnorel.android.model.LikeModel;
import com.alnorel.android.model.Mapper;
import com.alnorel.android.model.MappersComponent;
import com.alnorel.android.model.UserModel;
import com.alnorel.android.model.entity.feed.Feed;
import com.alnorel.android.model.entity.feed.Like;
import com.alnorel.android.model.entity.user.BasicUserProfile;
import com.alnorel.android.model.network.PrivateApi;
import com.alnorel.android.repositories.DeletePostRepository;
import com.alnorel.android.repositories.FeedRepository;
import com.alnorel.android.repositories.LikePostRepository;
import com.alnorel.android.repositories.ReportPostRepository;
import com.alnorel.android.screens.CreateShareIntentUseCase;
import com.alnorel.android.screens.post.DeletePostUseCase;
import com.alnorel.android.screens.post.DeletePostUseCase_Factory;
import com.alnorel.android.screens.post.DislikePostUseCase;
import com.alnorel.android.screens.post.DislikePostUseCase_Factory;
import com.alnorel.android.screens.post.LikePostUseCase;
import com.alnorel.android.screens.post.LikePostUseCase_Factory;
import com.alnorel.android.screens.post.ReportPostUseCase;
import com.alnorel.android.screens.post.ReportPostUseCase_Factory;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerFeedHomeComponent implements FeedHomeComponent {
    /**
     * Being true, it short-circuits the builder guard in the constructor, so a null builder is
     * instead reported by the NullPointerException from reading its first field.
     */
    private static final boolean assertionsDisabled = true;
    /**
     * One provider shared by the feed, like, report and delete repository factories.
     */
    private Provider<PrivateApi> privateApiProvider;
    private Provider<FeedRepository> provideFeedRepositoryProvider;
    private Provider<Mapper<Feed, FeedModel>> getFeedModelMapperProvider;
    private Provider<GetFeedUseCase> getFeedUseCaseProvider;
    /**
     * A single cached repository backs both the like and the dislike use cases.
     */
    private Provider<LikePostRepository> getLikePostRepositoryProvider;
    /**
     * Not wrapped in DoubleCheck, so every get() builds a fresh instance; the same holds for the
     * dislike use case, the analytics repository and the error handler.
     */
    private Provider<LikePostUseCase> likePostUseCaseProvider;
    private Provider<DislikePostUseCase> dislikePostUseCaseProvider;
    private Provider<ReportPostRepository> getReportPostRepositoryProvider;
    private Provider<ReportPostUseCase> reportPostUseCaseProvider;
    private Provider<DeletePostRepository> getDeletePostRepositoryProvider;
    private Provider<DeletePostUseCase> deletePostUseCaseProvider;
    private Provider<CreateShareIntentUseCase> provideCreateShareIntentProvider;
    /**
     * Shared by the analytics repository, the post-viewed use case and the error handler.
     */
    private Provider<Context> getContextProvider;
    private Provider<AnalyticsRepository> provideAnalyticsRepositoryProvider;
    private Provider<PostViewedUseCase> providePostViewedUseCaseProvider;
    private Provider<Mapper<Like, LikeModel>> getLikeModelMapperProvider;
    private Provider<Mapper<BasicUserProfile, UserModel>> getUserModelMapperProvider;
    /**
     * Read by both the presenter factory and the fragment injector.
     */
    private Provider<AccountManager> getAccountManagerProvider;
    private Provider<Gson> getGsonProvider;
    private Provider<FeedErrorHandler> feedErrorHandlerProvider;
    private Provider<AnalyticsManager> getAnalyticsManagerProvider;
    /**
     * Cached per component: every fragment injected through one component instance receives the
     * same presenter.
     */
    private Provider<FeedHomeContract.Presenter> provideFeedHomePresenterProvider;
    private MembersInjector<FeedHomeFragment> feedHomeFragmentMembersInjector;

    /**
     * The byte is ignored; it gives the fragment in this package a way to reach the private
     * constructor.
     */
    DaggerFeedHomeComponent(Builder builder, byte b) {
        this(builder);
    }

    /**
     * Builds providers in dependency order, because each factory captures the provider fields
     * passed to it at that moment; moving a line above the assignment of a field it reads would
     * hand the factory null. For example, privateApiProvider is assigned first since four
     * repository factories capture it, and the presenter factory comes last because it captures
     * twelve providers plus the module.
     */
    private DaggerFeedHomeComponent(Builder builder) {
        if (!assertionsDisabled && builder == null) {
            throw new AssertionError();
        }
        privateApiProvider = new PrivateApiProvider(builder.applicationComponent);
        // DoubleCheck.provider memoizes the first result, so the feed repository is created once
        // per component and only when first requested.
        provideFeedRepositoryProvider = DoubleCheck.provider(FeedHomeModule_ProvideFeedRepositoryFactory
                        .create(builder.feedHomeModule, /* privateApiProvider */privateApiProvider));
        getFeedModelMapperProvider = new FeedModelMapperProvider(builder.mappersComponent);
        // The no-op members injector means the use case receives nothing beyond its constructor
        // arguments; the instance is cached like the repository it reads.
        getFeedUseCaseProvider = DoubleCheck.provider(
                        GetFeedUseCase_Factory
                                .create(
                                        (MembersInjector) MembersInjectors.noOp(),
                                        provideFeedRepositoryProvider /* provideFeedRepositoryProvider */,
                                        getFeedModelMapperProvider /* getFeedModelMapperProvider */));
        getLikePostRepositoryProvider = DoubleCheck.provider(
                        BaseFeedModule_GetLikePostRepositoryFactory
                                .create(builder.feedHomeModule, /* privateApiProvider */privateApiProvider));
        // Unscoped: each request runs the factory again, yet every instance shares the one cached
        // like repository.
        likePostUseCaseProvider = LikePostUseCase_Factory
                .create(
                        (MembersInjector) MembersInjectors.noOp(),
                        getLikePostRepositoryProvider /* getLikePostRepositoryProvider */);
        dislikePostUseCaseProvider = DislikePostUseCase_Factory
                .create(
                        (MembersInjector) MembersInjectors.noOp(),
                        getLikePostRepositoryProvider /* getLikePostRepositoryProvider */);
        getReportPostRepositoryProvider = DoubleCheck.provider(
                        BaseFeedModule_GetReportPostRepositoryFactory
                                .create(builder.feedHomeModule, /* privateApiProvider */privateApiProvider));
        reportPostUseCaseProvider = DoubleCheck.provider(
                        ReportPostUseCase_Factory
                                .create(
                                        (MembersInjector) MembersInjectors.noOp(),
                                        getReportPostRepositoryProvider /* getReportPostRepositoryProvider */));
        getDeletePostRepositoryProvider = DoubleCheck.provider(
                        BaseFeedModule_GetDeletePostRepositoryFactory
                                .create(builder.feedHomeModule, /* privateApiProvider */privateApiProvider));
        deletePostUseCaseProvider = DoubleCheck.provider(
                        DeletePostUseCase_Factory
                                .create(
                                        (MembersInjector) MembersInjectors.noOp(),
                                        getDeletePostRepositoryProvider /* getDeletePostRepositoryProvider */));
        provideCreateShareIntentProvider = DoubleCheck.provider(BaseFeedModule_ProvideCreateShareIntentFactory.create(builder.feedHomeModule));
        getContextProvider = new AppContextProvider(builder.applicationComponent);
        // Left unscoped, so each request asks the analytics module for a repository again.
        provideAnalyticsRepositoryProvider = AnalyticsModule_ProvideAnalyticsRepositoryFactory.create(builder.analyticsModule, /* getContextProvider */getContextProvider);
        // Cached per component; built from the shared app context and the analytics repository
        // provider.
        providePostViewedUseCaseProvider = DoubleCheck.provider(
                        BaseFeedModule_ProvidePostViewedUseCaseFactory
                                .create(
                                        builder.feedHomeModule,
                                        /* getContextProvider */getContextProvider,
                                        provideAnalyticsRepositoryProvider /* provideAnalyticsRepositoryProvider */));
        getLikeModelMapperProvider = new LikeModelMapperProvider(builder.mappersComponent);
        getUserModelMapperProvider = new UserModelMapperProvider(builder.mappersComponent);
        // These adapters do no caching of their own: each get() calls the application component's
        // getter again.
        getAccountManagerProvider = new AccountManagerProvider(builder.applicationComponent);
        getGsonProvider = new GsonProvider(builder.applicationComponent);
        // Unscoped with a no-op members injector, giving a new handler per request, built from the
        // app's Gson and context.
        feedErrorHandlerProvider =
                FeedErrorHandler_Factory.create((MembersInjector) MembersInjectors.noOp(),
                        getGsonProvider, getContextProvider);
        getAnalyticsManagerProvider = new AnalyticsManagerProvider(builder.applicationComponent);
        provideFeedHomePresenterProvider = DoubleCheck.provider(
                        FeedHomeModule_ProvideFeedHomePresenterFactory
                                .create(
                                        builder.feedHomeModule,
                                        getFeedUseCaseProvider /* getFeedUseCaseProvider */,
                                        likePostUseCaseProvider /* likePostUseCaseProvider */,
                                        dislikePostUseCaseProvider /* dislikePostUseCaseProvider */,
                                        reportPostUseCaseProvider /* reportPostUseCaseProvider */,
                                        deletePostUseCaseProvider /* deletePostUseCaseProvider */,
                                        provideCreateShareIntentProvider /* provideCreateShareIntentProvider */,
                                        providePostViewedUseCaseProvider /* providePostViewedUseCaseProvider */,
                                        getLikeModelMapperProvider /* getLikeModelMapperProvider */,
                                        getUserModelMapperProvider /* getUserModelMapperProvider */,
                                        getAccountManagerProvider /* getAccountManagerProvider */,
                                        feedErrorHandlerProvider /* feedErrorHandlerProvider */,
                                        getAnalyticsManagerProvider /* getAnalyticsManagerProvider */));
        // Hands the fragment the cached presenter and the account manager from the application
        // component.
        feedHomeFragmentMembersInjector =
                FeedHomeFragment_MembersInjector.create(provideFeedHomePresenterProvider, getAccountManagerProvider);
    }

    @Override
    public final void inject(FeedHomeFragment fragment) {
        feedHomeFragmentMembersInjector.injectMembers(fragment);
    }

    /**
     * Returns an empty Builder whose package-private fields are filled in from this package before
     * construction.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Holds the four parent objects the constructor reads; nothing here validates them, so a field
     * left null reaches the constructor unchanged.
     */
    public static final class Builder {
        AnalyticsModule analyticsModule;
        FeedHomeModule feedHomeModule;
        ApplicationComponent applicationComponent;
        MappersComponent mappersComponent;

        private Builder() {
        }

    }

    /**
     * Adapts the mappers component's user mapper getter to Provider without caching; a null reply
     * throws NullPointerException with the given message.
     */
    private static class UserModelMapperProvider implements Provider<Mapper<BasicUserProfile,
            UserModel>> {
        private final MappersComponent mappersComponent;

        UserModelMapperProvider(MappersComponent mappersComponent) {
            this.mappersComponent = mappersComponent;
        }

        @Override
        public Mapper<BasicUserProfile, UserModel> get() {
            return Preconditions.checkNotNull(
                    mappersComponent.getBasicUserModelMapper(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Same adapter pattern for the like mapper: each get() asks the mappers component again.
     */
    private static class LikeModelMapperProvider implements Provider<Mapper<Like, LikeModel>> {
        private final MappersComponent mappersComponent;

        LikeModelMapperProvider(MappersComponent mappersComponent) {
            this.mappersComponent = mappersComponent;
        }

        @Override
        public Mapper<Like, LikeModel> get() {
            return Preconditions.checkNotNull(
                    mappersComponent.getLikeModelMapper(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Forwards to the application component on every get(); the remaining adapters below follow
     * this same forward-and-null-check shape.
     */
    private static class AnalyticsManagerProvider implements Provider<AnalyticsManager> {
        private final ApplicationComponent applicationComponent;

        AnalyticsManagerProvider(ApplicationComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public AnalyticsManager get() {
            return Preconditions.checkNotNull(
                    applicationComponent.getAnalyticsManager(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class GsonProvider implements Provider<Gson> {
        private final ApplicationComponent applicationComponent;

        GsonProvider(ApplicationComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public Gson get() {
            return Preconditions.checkNotNull(
                    applicationComponent.getGson(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class AccountManagerProvider implements Provider<AccountManager> {
        private final ApplicationComponent applicationComponent;

        AccountManagerProvider(ApplicationComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public AccountManager get() {
            return Preconditions.checkNotNull(
                    applicationComponent.getAccountManager(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class FeedModelMapperProvider implements Provider<Mapper<Feed, FeedModel>> {
        private final MappersComponent mappersComponent;

        FeedModelMapperProvider(MappersComponent mappersComponent) {
            this.mappersComponent = mappersComponent;
        }

        @Override
        public Mapper<Feed, FeedModel> get() {
            return Preconditions.checkNotNull(
                    mappersComponent.getFeedModelMapper(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Supplies the app context used by the analytics repository, post-viewed use case and error
     * handler.
     */
    private static class AppContextProvider implements Provider<Context> {
        private final ApplicationComponent applicationComponent;

        AppContextProvider(ApplicationComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public Context get() {
            return Preconditions.checkNotNull(
                    applicationComponent.getContext(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class PrivateApiProvider implements Provider<PrivateApi> {
        private final ApplicationComponent applicationComponent;

        PrivateApiProvider(ApplicationComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public PrivateApi get() {
            return Preconditions.checkNotNull(
                    applicationComponent.getPrivateApi(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }
}
