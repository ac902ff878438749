/*
 * Wires the explore feed screen's objects: initialize turns the Builder's two modules and two
 * parent components into a chain of Provider objects, and the two inject methods give the
 * resulting presenter to the list fragment and the grid fragment. Values owned by
 * ApplicationComponent and MappersComponent come through small adapter providers that call the
 * parent on every get() and reject null. Providers wrapped in DoubleCheck create their object on
 * the first get() and return that same object afterwards. As a result, both fragments injected
 * from one component instance share one ExplorePresenter and one set of repositories, while a
 * second component keeps its own.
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
import com.alnorel.android.repositories.ExploreFeedRepository;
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
 * Instances come only from Builder.build(), since the constructor is private; all providers are
 * fixed once initialize returns.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class DaggerExploreComponent implements ExploreComponent {
  private Provider<PrivateApi> privateApi;

  private Provider<ExploreFeedRepository> exploreFeedRepository;

  private Provider<ExploreUseCase> exploreUseCase;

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

  private Provider<Mapper<Like, LikeModel>> likeModelMapper;

  private Provider<Mapper<BasicUserProfile, UserModel>> userModelMapper;

  private Provider<AccountManager> accountManager;

  private Provider<Gson> gson;

  private Provider<FeedErrorHandler> feedErrorHandler;

  private Provider<AnalyticsManager> analyticsManager;

  // Cached through DoubleCheck, so every fragment injected by this component instance receives the
  // same presenter object.
  private Provider<ExplorePresenter> explorePresenter;

  // Both fragment injectors read explorePresenter, so initialize must create them after that field
  // is set.
  private MembersInjector<ExploreListFragment> exploreListFragmentInjector;

  private MembersInjector<ExploreGridFragment> exploreGridFragmentInjector;

  private DaggerExploreComponent(Builder builder) {
    // This check runs only when JVM assertions are enabled; the only caller, Builder.build(),
    // passes itself, so builder is not null on that path.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  // Order matters: each field is assigned before any factory call that takes it as an argument,
  // because the factory receives the field's current value; moving an assignment below its first
  // use would hand that factory null instead of a provider.
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.feedModelMapper =
        new com_alnorel_android_model_MappersComponent_getFeedModelMapper(builder.mappersComponent);

    this.privateApi =
        new com_alnorel_android_ApplicationComponent_getPrivateApi(builder.applicationComponent);

    // Created at most once per component; it and the like, report and delete repositories all
    // share the single privateApi adapter.
    this.exploreFeedRepository =
        DoubleCheck.provider(
            ExploreModule_GetExploreRepositoryFactory.create(
                builder.exploreModule, privateApi));

    // The use case combines the feed mapper with the cached repository, so both must already be
    // assigned above.
    this.exploreUseCase =
        DoubleCheck.provider(
            ExploreModule_GetExploreUseCaseFactory.create(
                builder.exploreModule, feedModelMapper, exploreFeedRepository));

    // exploreModule is passed as the module instance to the BaseFeedModule factories, so it
    // supplies the like, report, delete, share and post-viewed bindings for this screen.
    this.likePostRepository =
    DoubleCheck.provider(
        BaseFeedModule_GetLikePostRepositoryFactory.create(builder.exploreModule, privateApi));

    // Not wrapped in DoubleCheck, so each get() builds a new LikePostUseCase; every such instance
    // still shares the one cached likePostRepository. noOp means no fields are injected after
    // construction.
    this.likePostUseCase = LikePostUseCase_Factory.create(MembersInjectors.<LikePostUseCase>noOp(), likePostRepository);

    // Dislike reuses likePostRepository, so like and dislike calls go through the same repository
    // object.
    this.dislikePostUseCase = DislikePostUseCase_Factory.create(MembersInjectors.<DislikePostUseCase>noOp(), likePostRepository);

    this.reportPostRepository =
        DoubleCheck.provider(
            BaseFeedModule_GetReportPostRepositoryFactory.create(
                builder.exploreModule, privateApi));

    // Unlike like and dislike, the report use case is cached, so one instance serves the whole
    // component.
    this.reportPostUseCase =
        DoubleCheck.provider(ReportPostUseCase_Factory.create(MembersInjectors.<ReportPostUseCase>noOp(), reportPostRepository));

    this.deletePostRepository =
        DoubleCheck.provider(
            BaseFeedModule_GetDeletePostRepositoryFactory.create(
                builder.exploreModule, privateApi));

    this.deletePostUseCase =
        DoubleCheck.provider(DeletePostUseCase_Factory.create(MembersInjectors.<DeletePostUseCase>noOp(), deletePostRepository));

    // This factory needs only the module and no other provider, so its position in the sequence is
    // free.
    this.createShareIntentUseCase =
        DoubleCheck.provider(
            BaseFeedModule_ProvideCreateShareIntentFactory.create(builder.exploreModule));

    // Context comes from ApplicationComponent through an adapter; analyticsRepository,
    // postViewedUseCase and feedErrorHandler all read it, so it is set before them.
    this.appContext =
        new com_alnorel_android_ApplicationComponent_getAppContext(builder.applicationComponent);

    // Unscoped: each get() yields a new repository built from the module and the app context.
    this.analyticsRepository =
        AnalyticsModule_ProvideAnalyticsRepositoryFactory.create(
            builder.analyticsModule, appContext);

    this.postViewedUseCase =
        DoubleCheck.provider(
            BaseFeedModule_ProvidePostViewedUseCaseFactory.create(
                builder.exploreModule, appContext, analyticsRepository));

    this.likeModelMapper =
        new com_alnorel_android_model_MappersComponent_getLikeModelMapper(builder.mappersComponent);

    this.userModelMapper =
        new com_alnorel_android_model_MappersComponent_getUserModelMapper(builder.mappersComponent);

    this.accountManager =
        new com_alnorel_android_ApplicationComponent_getAccountManager(builder.applicationComponent);

    this.gson =
        new com_alnorel_android_ApplicationComponent_gson(builder.applicationComponent);

    // Unscoped, so each get() builds a new handler from the Gson and Context taken from
    // ApplicationComponent at that moment.
    this.feedErrorHandler =
        FeedErrorHandler_Factory.create(MembersInjectors.<FeedErrorHandler>noOp(), gson, appContext);

    this.analyticsManager =
        new com_alnorel_android_ApplicationComponent_getAnalyticsManager(builder.applicationComponent);

    // Arguments are positional and must match the order of ExplorePresenter_Factory.create's
    // parameters; swapping two providers of the same type would compile but inject the wrong
    // object.
    this.explorePresenter =
        DoubleCheck.provider(
            ExplorePresenter_Factory.create(MembersInjectors.<ExplorePresenter>noOp(),
                    exploreUseCase,
                    likePostUseCase,
                    dislikePostUseCase,
                    reportPostUseCase,
                    deletePostUseCase,
                    createShareIntentUseCase,
                    postViewedUseCase,
                    likeModelMapper,
                    userModelMapper,
                    accountManager,
                    feedErrorHandler,
                    analyticsManager));

    // The injector assigns the cached presenter into the fragment's injected members when
    // injectMembers runs.
    this.exploreListFragmentInjector =
        ExploreListFragment_MembersInjector.create(
            explorePresenter);

    this.exploreGridFragmentInjector =
        ExploreGridFragment_MembersInjector.create(
            explorePresenter);
  }

  @Override
  public void inject(ExploreListFragment exploreFragment) {
    // Injecting the same fragment twice assigns the same cached presenter again, because
    // explorePresenter returns one object per component.
    exploreListFragmentInjector.injectMembers(exploreFragment);
  }

  @Override
  public void inject(ExploreGridFragment exploreGridFragment) {
    exploreGridFragmentInjector.injectMembers(exploreGridFragment);
  }

  // Only the two parent components have setters; both modules get new default instances in build()
  // when left unset.
  public static final class Builder {
    private ExploreModule exploreModule;

    private AnalyticsModule analyticsModule;

    private ApplicationComponent applicationComponent;

    private MappersComponent mappersComponent;

    private Builder() {}

    /**
     * Missing modules are created with their no-argument constructors. A missing parent component
     * fails with IllegalStateException naming that type before any provider is wired. Example:
     * setting only ApplicationComponent throws with the MappersComponent name.
     */
    public ExploreComponent build() {
      if (exploreModule == null) {
        this.exploreModule = new ExploreModule();
      }
      if (analyticsModule == null) {
        this.analyticsModule = new AnalyticsModule();
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      if (mappersComponent == null) {
        throw new IllegalStateException(MappersComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerExploreComponent(this);
    }

    public Builder setApplicationComponent(ApplicationComponent applicationComponent) {
      // checkNotNull throws NullPointerException at once, so a null argument fails here rather
      // than later inside build().
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public Builder setMappersComponent(MappersComponent mappersComponent) {
      this.mappersComponent = Preconditions.checkNotNull(mappersComponent);
      return this;
    }
  }

  // Adapts a component method to Provider: every get() calls MappersComponent again with no
  // caching. A null result becomes a NullPointerException carrying the message below.
  private static class com_alnorel_android_model_MappersComponent_getFeedModelMapper implements Provider<Mapper<Feed, FeedModel>> {
    private final MappersComponent mappersComponent;

    com_alnorel_android_model_MappersComponent_getFeedModelMapper(MappersComponent mappersComponent) {
      this.mappersComponent = mappersComponent;
    }

    @Override
    public Mapper<Feed, FeedModel> get() {
      return Preconditions.checkNotNull(mappersComponent.getFeedModelMapper(), "Cannot return null from a non-@Nullable component method");
    }
  }

  // Same adapter pattern for ApplicationComponent: no caching, and null results are rejected on
  // each get().
  private static class com_alnorel_android_ApplicationComponent_getPrivateApi implements Provider<PrivateApi> {
    private final ApplicationComponent applicationComponent;

    com_alnorel_android_ApplicationComponent_getPrivateApi(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public PrivateApi get() {
      return Preconditions.checkNotNull(applicationComponent.getPrivateApi(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_alnorel_android_ApplicationComponent_getAppContext implements Provider<Context> {
    private final ApplicationComponent applicationComponent;

    com_alnorel_android_ApplicationComponent_getAppContext(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public Context get() {
      // The ApplicationComponent method used for the app context is getContext.
      return Preconditions.checkNotNull(applicationComponent.getContext(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_alnorel_android_model_MappersComponent_getLikeModelMapper implements Provider<Mapper<Like, LikeModel>> {
    private final MappersComponent mappersComponent;

    com_alnorel_android_model_MappersComponent_getLikeModelMapper(MappersComponent mappersComponent) {
      this.mappersComponent = mappersComponent;
    }

    @Override
    public Mapper<Like, LikeModel> get() {
      return Preconditions.checkNotNull(mappersComponent.getLikeModelMapper(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_alnorel_android_model_MappersComponent_getUserModelMapper implements Provider<Mapper<BasicUserProfile, UserModel>> {
    private final MappersComponent mappersComponent;

    com_alnorel_android_model_MappersComponent_getUserModelMapper(MappersComponent mappersComponent) {
      this.mappersComponent = mappersComponent;
    }

    @Override
    public Mapper<BasicUserProfile, UserModel> get() {
      // The user mapper is read from getBasicUserModelMapper on MappersComponent.
      return Preconditions.checkNotNull(mappersComponent.getBasicUserModelMapper(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_alnorel_android_ApplicationComponent_getAccountManager implements Provider<AccountManager> {
    private final ApplicationComponent applicationComponent;

    com_alnorel_android_ApplicationComponent_getAccountManager(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public AccountManager get() {
      return Preconditions.checkNotNull(applicationComponent.getAccountManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_alnorel_android_ApplicationComponent_gson implements Provider<Gson> {
    private final ApplicationComponent applicationComponent;

    com_alnorel_android_ApplicationComponent_gson(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public Gson get() {
      return Preconditions.checkNotNull(applicationComponent.getGson(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_alnorel_android_ApplicationComponent_getAnalyticsManager implements Provider<AnalyticsManager> {
    private final ApplicationComponent applicationComponent;

    com_alnorel_android_ApplicationComponent_getAnalyticsManager(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public AnalyticsManager get() {
      return Preconditions.checkNotNull(applicationComponent.getAnalyticsManager(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
