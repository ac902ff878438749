/*
 * Wires the hashtag feed screen: the constructor builds the whole Provider chain from the
 * Builder's fields in one pass, and inject hands the presenter and the account manager to
 * FeedByHashtagFragment. The feed comes from a HashtagsRepository through GetFeedByHashtagUseCase.
 * The presenter comes from a FeedByHashtagModule method typed as the
 * FeedByHashtagContract.Presenter interface. Repositories, the presenter and five of the seven use
 * cases are wrapped in DoubleCheck, so one component instance holds a single copy of each. Values
 * from the parent components are fetched through adapters on every get().
 */
package com.alnorel.android.screens.feed;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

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
import com.alnorel.android.repositories.HashtagsRepository;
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

import javax.inject.Provider;

/**
 * Instances are reached through builder() and the byte-taking constructor; all wiring is finished
 * when the constructor returns.
 */
@SuppressWarnings("unchecked")
public final class DaggerFeedByHashtagComponent implements FeedByHashtagComponent {
    // Assertions are always off, so the builder null check never fires
    private static final boolean ASSERTIONS_DISABLED = true;
    private Provider<Mapper<Like, LikeModel>> likeModelMapper;
    private Provider<Mapper<BasicUserProfile, UserModel>> userModelMapper;
    private Provider<AccountManager> accountManager;
    private Provider<Gson> gson;
    private Provider<FeedErrorHandler> feedErrorHandler;
    private Provider<AnalyticsManager> analyticsManager;
    /**
     * Typed as the contract interface, so the fragment receives whatever implementation
     * FeedByHashtagModule's provide method returns.
     */
    private Provider<FeedByHashtagContract.Presenter> presenter;
    /**
     * Built from both presenter and accountManager, so it is the last field the constructor
     * assigns.
     */
    private MembersInjector<FeedByHashtagFragment> feedByHashtagFragmentInjector;
    private Provider<PrivateApi> privateApi;
    private Provider<HashtagsRepository> hashtagsRepository;
    private Provider<GetFeedByHashtagUseCase> getFeedByHashtagUseCase;
    private Provider<LikePostRepository> likePostRepository;
    private Provider<LikePostUseCase> likePostUseCase;
    private Provider<DislikePostUseCase> dislikePostUseCase;
    private Provider<ReportPostRepository> reportPostRepository;
    private Provider<ReportPostUseCase> reportPostUseCase;
    private Provider<DeletePostRepository> deletePostRepository;
    private Provider<DeletePostUseCase> deletePostUseCase;
    private Provider<CreateShareIntentUseCase> createShareIntentUseCase;
    private Provider<Context> appContext;
    private Provider<AnalyticsRepository> analyticsRepository;
    private Provider<PostViewedUseCase> postViewedUseCase;
    private Provider<Mapper<Feed, FeedModel>> feedModelMapper;

    /**
     * All wiring happens here in dependency order, and each field is set before the factory call
     * that receives it. For example, privateApi comes before hashtagsRepository and the four
     * repository providers, and the mappers come before the presenter.
     */
    private DaggerFeedByHashtagComponent(Builder builder) {
        if (!ASSERTIONS_DISABLED && builder == null) {
            throw new AssertionError();
        }
        // This one adapter serves the hashtag, like, report and delete repositories, so each of
        // them asks ApplicationComponent for PrivateApi when it is first created.
        this.privateApi = new com_alnorel_android_ApplicationComponent_getPrivateApi(builder.applicationComponent);
        // Cached, so GetFeedByHashtagUseCase and anything else in this component see one
        // repository instance.
        this.hashtagsRepository = DoubleCheck.provider(FeedByHashtagModule_ProvideHashtagRepositoryFactory.create(builder.feedByHashtagModule, this.privateApi));
        this.feedModelMapper = new com_alnorel_android_model_MappersComponent_getFeedModelMapper(builder.mappersComponent);
        // Needs both the cached repository and the feed mapper, so the mapper adapter is assigned
        // on the line before.
        this.getFeedByHashtagUseCase = DoubleCheck.provider(FeedByHashtagModule_ProvideGetFeedByHashtagUseCaseFactory.create(builder.feedByHashtagModule, this.hashtagsRepository, this.feedModelMapper));
        // feedByHashtagModule is passed as the module instance to the BaseFeedModule factories, so
        // it supplies the like, report, delete, share and post-viewed bindings for this screen.
        this.likePostRepository = DoubleCheck.provider(BaseFeedModule_GetLikePostRepositoryFactory.create(builder.feedByHashtagModule, this.privateApi));
        // Like and dislike are unscoped: each get() makes a new use case, but both kinds share the
        // one cached likePostRepository.
        this.likePostUseCase = LikePostUseCase_Factory.create(MembersInjectors.<LikePostUseCase>noOp(), this.likePostRepository);
        this.dislikePostUseCase = DislikePostUseCase_Factory.create(MembersInjectors.<DislikePostUseCase>noOp(), this.likePostRepository);
        this.reportPostRepository = DoubleCheck.provider(BaseFeedModule_GetReportPostRepositoryFactory.create(builder.feedByHashtagModule, this.privateApi));
        this.reportPostUseCase = DoubleCheck.provider(ReportPostUseCase_Factory.create(MembersInjectors.<ReportPostUseCase>noOp(), this.reportPostRepository));
        this.deletePostRepository = DoubleCheck.provider(BaseFeedModule_GetDeletePostRepositoryFactory.create(builder.feedByHashtagModule, this.privateApi));
        this.deletePostUseCase = DoubleCheck.provider(DeletePostUseCase_Factory.create(MembersInjectors.<DeletePostUseCase>noOp(), this.deletePostRepository));
        this.createShareIntentUseCase = DoubleCheck.provider(BaseFeedModule_ProvideCreateShareIntentFactory.create(builder.feedByHashtagModule));
        this.appContext = new com_alnorel_android_ApplicationComponent_getAppContext(builder.applicationComponent);
        // Unscoped: each get() builds a new repository; the cached postViewedUseCase takes this
        // provider together with appContext.
        this.analyticsRepository = AnalyticsModule_ProvideAnalyticsRepositoryFactory.create(builder.analyticsModule, this.appContext);
        this.postViewedUseCase = DoubleCheck.provider(BaseFeedModule_ProvidePostViewedUseCaseFactory.create(builder.feedByHashtagModule, this.appContext, this.analyticsRepository));
        this.likeModelMapper = new com_alnorel_android_model_MappersComponent_getLikeModelMapper(builder.mappersComponent);
        this.userModelMapper = new com_alnorel_android_model_MappersComponent_getUserModelMapper(builder.mappersComponent);
        this.accountManager = new com_alnorel_android_ApplicationComponent_getAccountManager(builder.applicationComponent);
        this.gson = new com_alnorel_android_ApplicationComponent_gson(builder.applicationComponent);
        // Unscoped, so each get() builds a new handler from the current Gson and Context that
        // ApplicationComponent returns.
        this.feedErrorHandler = FeedErrorHandler_Factory.create(MembersInjectors.<FeedErrorHandler>noOp(), this.gson, this.appContext);
        this.analyticsManager = new com_alnorel_android_ApplicationComponent_getAnalyticsManager(builder.applicationComponent);
        // Arguments are positional and must follow the parameter order of the module's provide
        // method; two providers of the same type in swapped positions would still compile.
        this.presenter = DoubleCheck.provider(FeedByHashtagModule_ProvideFeedHomePresenterFactory.create(builder.feedByHashtagModule, this.getFeedByHashtagUseCase, this.likePostUseCase, this.dislikePostUseCase, this.reportPostUseCase, this.deletePostUseCase, this.createShareIntentUseCase, this.postViewedUseCase, this.likeModelMapper, this.userModelMapper, this.accountManager, this.feedErrorHandler, this.analyticsManager));
        // The accountManager adapter is not cached, so each injection asks ApplicationComponent
        // for the account manager again.
        this.feedByHashtagFragmentInjector = FeedByHashtagFragment_MembersInjector.create(this.presenter, this.accountManager);
    }

    /**
     * The byte argument is unused; this overload only forwards to the private constructor.
     */
    DaggerFeedByHashtagComponent(Builder builder, byte b) {
        this(builder);
    }

    public static Builder builder() {
        // The byte passed here only selects the non-private Builder constructor, and its value is
        // ignored.
        return new Builder((byte) 0);
    }

    @Override
    public final void inject(FeedByHashtagFragment feedByHashtagFragment) {
        // Writes the cached presenter and the account manager into the fragment; repeated calls on
        // one fragment assign the same presenter object.
        this.feedByHashtagFragmentInjector.injectMembers(feedByHashtagFragment);
    }

    /**
     * Adapts a parent component method to Provider: every get() calls the component again with no
     * caching and rejects a null result with NullPointerException.
     */
    private static class com_alnorel_android_ApplicationComponent_getPrivateApi implements Provider<PrivateApi> {
        private final ApplicationComponent applicationComponent;

        com_alnorel_android_ApplicationComponent_getPrivateApi(ApplicationComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public final PrivateApi get() {
            return Preconditions.checkNotNull(this.applicationComponent.getPrivateApi(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class com_alnorel_android_model_MappersComponent_getFeedModelMapper implements Provider<Mapper<Feed, FeedModel>> {
        private final MappersComponent mappersComponent;

        com_alnorel_android_model_MappersComponent_getFeedModelMapper(MappersComponent mappersComponent) {
            this.mappersComponent = mappersComponent;
        }

        @Override
        public final Mapper<Feed, FeedModel> get() {
            return Preconditions.checkNotNull(this.mappersComponent.getFeedModelMapper(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class com_alnorel_android_ApplicationComponent_getAppContext implements Provider<Context> {
        private final ApplicationComponent applicationComponent;

        com_alnorel_android_ApplicationComponent_getAppContext(ApplicationComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public final Context get() {
            // The ApplicationComponent method used for the app context is getContext.
            return Preconditions.checkNotNull(this.applicationComponent.getContext(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class com_alnorel_android_model_MappersComponent_getLikeModelMapper implements Provider<Mapper<Like, LikeModel>> {
        private final MappersComponent mappersComponent;

        com_alnorel_android_model_MappersComponent_getLikeModelMapper(MappersComponent mappersComponent) {
            this.mappersComponent = mappersComponent;
        }

        @Override
        public final Mapper<Like, LikeModel> get() {
            return Preconditions.checkNotNull(this.mappersComponent.getLikeModelMapper(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class com_alnorel_android_model_MappersComponent_getUserModelMapper implements Provider<Mapper<BasicUserProfile, UserModel>> {
        private final MappersComponent mappersComponent;

        com_alnorel_android_model_MappersComponent_getUserModelMapper(MappersComponent mappersComponent) {
            this.mappersComponent = mappersComponent;
        }

        @Override
        public final Mapper<BasicUserProfile, UserModel> get() {
            // The user mapper is read from getBasicUserModelMapper on MappersComponent.
            return Preconditions.checkNotNull(this.mappersComponent.getBasicUserModelMapper(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class com_alnorel_android_ApplicationComponent_getAccountManager implements Provider<AccountManager> {
        private final ApplicationComponent applicationComponent;

        com_alnorel_android_ApplicationComponent_getAccountManager(ApplicationComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public final AccountManager get() {
            return Preconditions.checkNotNull(this.applicationComponent.getAccountManager(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class com_alnorel_android_ApplicationComponent_gson implements Provider<Gson> {
        private final ApplicationComponent applicationComponent;

        com_alnorel_android_ApplicationComponent_gson(ApplicationComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public final Gson get() {
            return Preconditions.checkNotNull(this.applicationComponent.getGson(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class com_alnorel_android_ApplicationComponent_getAnalyticsManager implements Provider<AnalyticsManager> {
        private final ApplicationComponent applicationComponent;

        com_alnorel_android_ApplicationComponent_getAnalyticsManager(ApplicationComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public final AnalyticsManager get() {
            return Preconditions.checkNotNull(this.applicationComponent.getAnalyticsManager(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * The component constructor reads these four fields directly while wiring its providers.
     */
    public static final class Builder {
        FeedByHashtagModule feedByHashtagModule;
        AnalyticsModule analyticsModule;
        ApplicationComponent applicationComponent;
        MappersComponent mappersComponent;

        private Builder() {
        }

        /**
         * The byte argument is unused; this overload just delegates to the private no-argument
         * constructor.
         */
        Builder(byte b) {
            this();
        }
    }
}
