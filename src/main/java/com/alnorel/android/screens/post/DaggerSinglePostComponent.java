/*
 * Builds the object graph for the single-post screen. initialize turns getters of
 * ApplicationComponent and MappersComponent into providers and feeds them through SinglePostModule
 * factories and the use-case factories. The result is a set of cached repositories and use cases
 * for loading, liking, unliking, reporting, deleting and sharing a post, all of which go into one
 * presenter. inject passes a SinglePostFragment to a members injector built from that presenter.
 * Providers wrapped in DoubleCheck create their value once per component, while the nested
 * adapters query the parent component on each get and reject null.
 */
package com.alnorel.android.screens.post;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import com.google.gson.Gson;
import com.alnorel.android.ApplicationComponent;
import com.alnorel.android.account.AccountManager;
import com.alnorel.android.model.LikeModel;
import com.alnorel.android.model.Mapper;
import com.alnorel.android.model.MappersComponent;
import com.alnorel.android.model.PostModel;
import com.alnorel.android.model.UserModel;
import com.alnorel.android.model.entity.feed.Item;
import com.alnorel.android.model.entity.feed.Like;
import com.alnorel.android.model.entity.user.BasicUserProfile;
import com.alnorel.android.model.network.PrivateApi;
import com.alnorel.android.repositories.DeletePostRepository;
import com.alnorel.android.repositories.LikePostRepository;
import com.alnorel.android.repositories.ReportPostRepository;
import com.alnorel.android.screens.CreateShareIntentUseCase;
import com.alnorel.android.screens.ErrorHandler;

import javax.inject.Provider;

public final class DaggerSinglePostComponent implements SinglePostComponent {
  /**
   * This Context adapter is shared by the share-intent use case, the error handler and the
   * presenter.
   */
  private Provider<Context> appContextProvider;

  private Provider<PrivateApi> privateApiProvider;

  private Provider<SinglePostRepository> singlePostRepositoryProvider;

  private Provider<Mapper<Item, PostModel>> postModelMapperProvider;

  private Provider<SinglePostUseCase> singlePostUseCaseProvider;

  private Provider<LikePostRepository> likePostRepositoryProvider;

  private Provider<LikePostUseCase> likePostUseCaseProvider;

  private Provider<DislikePostUseCase> dislikePostUseCaseProvider;

  private Provider<ReportPostRepository> reportPostRepositoryProvider;

  /**
   * Created by ReportPostUseCase_Factory directly rather than through a module method, yet still
   * cached per component.
   */
  private Provider<ReportPostUseCase> reportPostUseCaseProvider;

  private Provider<DeletePostRepository> deletePostRepositoryProvider;

  private Provider<DeletePostUseCase> deletePostUseCaseProvider;

  private Provider<CreateShareIntentUseCase> createShareIntentUseCaseProvider;

  private Provider<Mapper<Like, LikeModel>> likeModelMapperProvider;

  private Provider<Mapper<BasicUserProfile, UserModel>> userModelMapperProvider;

  private Provider<AccountManager> accountManagerProvider;

  private Provider<Gson> gsonProvider;

  private Provider<ErrorHandler> errorHandlerProvider;

  /**
   * Cached, so all fragments injected by one component share one presenter.
   */
  private Provider<SinglePostContract.Presenter> presenterProvider;

  private MembersInjector<SinglePostFragment> singlePostFragmentMembersInjector;

  /**
   * Reached only through Builder.build.
   */
  private DaggerSinglePostComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Needed for the raw MembersInjector casts of the generic no-op injector.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.appContextProvider = new com_alnorel_android_ApplicationComponent_getAppContext(builder.applicationComponent);

    this.privateApiProvider = new com_alnorel_android_ApplicationComponent_getPrivateApi(builder.applicationComponent);

    // The repository needs only the private API; DoubleCheck delays its creation until the first
    // get and then reuses it.
    this.singlePostRepositoryProvider = DoubleCheck.provider(SinglePostModule_GetSinglePostRepositoryFactory.create(builder.singlePostModule, privateApiProvider));

    this.postModelMapperProvider = new com_alnorel_android_model_MappersComponent_getPostModelMapper(builder.mappersComponent);

    // Combines the cached repository with the post-model mapper adapter, which asks
    // MappersComponent again on each get.
    this.singlePostUseCaseProvider = DoubleCheck.provider(SinglePostModule_GetSinglePostUseCaseFactory.create(builder.singlePostModule, singlePostRepositoryProvider, postModelMapperProvider));

    // The like and unlike use cases on the next two lines both receive this provider, so they
    // share one cached repository instance.
    this.likePostRepositoryProvider = DoubleCheck.provider(SinglePostModule_GetLikePostRepositoryFactory.create(builder.singlePostModule, privateApiProvider));

    this.likePostUseCaseProvider = DoubleCheck.provider(SinglePostModule_GetLikePostUseCaseFactory.create(builder.singlePostModule, likePostRepositoryProvider));

    this.dislikePostUseCaseProvider = DoubleCheck.provider(SinglePostModule_GetDislikePostUseFactory.create(builder.singlePostModule, likePostRepositoryProvider));

    this.reportPostRepositoryProvider = DoubleCheck.provider(SinglePostModule_GetReportPostRepositoryFactory.create(builder.singlePostModule, privateApiProvider));

    // The no-op members injector means only the repository argument to the constructor is
    // supplied; DoubleCheck keeps one report use case per component.
    this.reportPostUseCaseProvider = DoubleCheck.provider(ReportPostUseCase_Factory.create((MembersInjector) MembersInjectors.noOp(), reportPostRepositoryProvider));

    this.deletePostRepositoryProvider = DoubleCheck.provider(SinglePostModule_GetDeletePostRepositoryFactory.create(builder.singlePostModule, privateApiProvider));

    // Deletion follows the same pattern, with one DeletePostUseCase per component, so the post id
    // it stores lives on a single instance for the component's lifetime.
    this.deletePostUseCaseProvider = DoubleCheck.provider(DeletePostUseCase_Factory.create((MembersInjector) MembersInjectors.noOp(), deletePostRepositoryProvider));

    // Creating the share intent needs only the app context.
    this.createShareIntentUseCaseProvider = DoubleCheck.provider(SinglePostModule_ProvideCreateShareIntentUseCaseFactory.create(builder.singlePostModule, appContextProvider));

    this.likeModelMapperProvider = new com_alnorel_android_model_MappersComponent_getLikeModelMapper(builder.mappersComponent);

    this.userModelMapperProvider = new com_alnorel_android_model_MappersComponent_getUserModelMapper(builder.mappersComponent);

    this.accountManagerProvider = new com_alnorel_android_ApplicationComponent_getAccountManager(builder.applicationComponent);

    this.gsonProvider = new com_alnorel_android_ApplicationComponent_gson(builder.applicationComponent);

    // The error handler here comes from a SinglePostModule method, is cached, and is typed as the
    // general ErrorHandler.
    this.errorHandlerProvider = DoubleCheck.provider(SinglePostModule_GetErrorHandlerFactory.create(builder.singlePostModule, gsonProvider, appContextProvider));

    // The presenter takes eleven providers: the context, six use cases, two mappers, the account
    // manager and the error handler, and all of them must be assigned above this line.
    this.presenterProvider = DoubleCheck.provider(SinglePostModule_GetSinglePostPresenterFactory.create(builder.singlePostModule, appContextProvider, singlePostUseCaseProvider, likePostUseCaseProvider, dislikePostUseCaseProvider, reportPostUseCaseProvider, deletePostUseCaseProvider, createShareIntentUseCaseProvider, likeModelMapperProvider, userModelMapperProvider, accountManagerProvider, errorHandlerProvider));

    this.singlePostFragmentMembersInjector = SinglePostFragment_MembersInjector.create(presenterProvider);
  }

  @Override
  public void inject(SinglePostFragment singlePostFragment) {
    // Injects the cached presenter into the fragment's members.
    singlePostFragmentMembersInjector.injectMembers(singlePostFragment);
  }

  /**
   * Holds the module and the two parent components that initialize reads. The fields are
   * package-private and have no setters here, and build hands them over unchanged, with no
   * defaults and no null check.
   */
  public static final class Builder {
    SinglePostModule singlePostModule;
    ApplicationComponent applicationComponent;
    MappersComponent mappersComponent;

    private Builder() {
    }

    public SinglePostComponent build() {
      return new DaggerSinglePostComponent(this);
    }
  }

  /**
   * Wraps ApplicationComponent.getContext; every get asks the parent again and throws
   * NullPointerException with this message on null. The remaining nested classes apply the same
   * wrapper to other getters.
   */
  private static class com_alnorel_android_ApplicationComponent_getAppContext implements Provider<Context> {
    private final ApplicationComponent applicationComponent;

    com_alnorel_android_ApplicationComponent_getAppContext(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNull(applicationComponent.getContext(), "Cannot return null from a non-@Nullable component method");
    }
  }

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

  /**
   * Supplies the mapper from Like entities to LikeModel, which is handed only to the presenter.
   */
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

  private static class com_alnorel_android_model_MappersComponent_getPostModelMapper implements Provider<Mapper<Item, PostModel>> {
    private final MappersComponent mappersComponent;

    com_alnorel_android_model_MappersComponent_getPostModelMapper(MappersComponent mappersComponent) {
      this.mappersComponent = mappersComponent;
    }

    @Override
    public Mapper<Item, PostModel> get() {
      return Preconditions.checkNotNull(mappersComponent.getPostModelMapper(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Calls getBasicUserModelMapper for the mapping from BasicUserProfile to UserModel.
   */
  private static class com_alnorel_android_model_MappersComponent_getUserModelMapper implements Provider<Mapper<BasicUserProfile, UserModel>> {
    private final MappersComponent mappersComponent;

    com_alnorel_android_model_MappersComponent_getUserModelMapper(MappersComponent mappersComponent) {
      this.mappersComponent = mappersComponent;
    }

    @Override
    public Mapper<BasicUserProfile, UserModel> get() {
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

  /**
   * In this graph, Gson reaches only the error handler factory.
   */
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
}
