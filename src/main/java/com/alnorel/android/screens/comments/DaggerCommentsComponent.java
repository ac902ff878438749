/*
 * Wires the comments screen's objects together. The Builder collects the parent components and
 * modules, the constructor builds a chain of providers once in initialize, and inject hands the
 * finished dependencies to a CommentsFragment. Values already exposed by ApplicationComponent and
 * MappersComponent are reached through small adapter providers that call the parent's getter on
 * every get and reject null. Repositories, the delete and report use cases, the error handler and
 * the presenter are wrapped in DoubleCheck, so each is created at most once per component instance
 * and then reused. Providers must be assigned in dependency order, because each factory captures
 * the provider fields assigned before it.
 */
package com.alnorel.android.screens.comments;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import com.google.gson.Gson;
import com.alnorel.android.ApplicationComponent;
import com.alnorel.android.account.AccountManager;
import com.alnorel.android.di.SchedulerComponent;
import com.alnorel.android.model.CommentModel;
import com.alnorel.android.model.HashtagModel;
import com.alnorel.android.model.Mapper;
import com.alnorel.android.model.MappersComponent;
import com.alnorel.android.model.UserModel;
import com.alnorel.android.model.entity.feed.Comment;
import com.alnorel.android.model.entity.feed.Hashtag;
import com.alnorel.android.model.entity.user.BasicUserProfile;
import com.alnorel.android.model.network.PrivateApi;
import com.alnorel.android.repositories.CommentsRepository;
import com.alnorel.android.repositories.CreateCommentRepository;
import com.alnorel.android.repositories.DeleteCommentRepository;
import com.alnorel.android.repositories.HashtagsRepository;
import com.alnorel.android.repositories.ReportCommentRepository;
import com.alnorel.android.repositories.old.SearchUserByNameRepository;
import com.alnorel.android.screens.ErrorHandler;
import com.alnorel.android.screens.autocomplete.AutoCompleteModule;
import com.alnorel.android.screens.autocomplete.AutoCompleteModule_ProvideHashtagsRepositoryFactory;
import com.alnorel.android.screens.autocomplete.AutoCompleteModule_ProvideSearchHashtagUseCaseFactory;
import com.alnorel.android.screens.autocomplete.AutoCompleteModule_ProvideSearchUserByNameRepositoryFactory;
import com.alnorel.android.screens.autocomplete.AutoCompleteModule_ProvideSearchUserByUsernameUseCaseFactory;
import com.alnorel.android.screens.autocomplete.SearchHashtagUseCase;
import com.alnorel.android.screens.autocomplete.SearchUserByUsernameUseCase;

import javax.inject.Provider;

/**
 * Each instance owns its own memoized objects. Two components built from the same parents both
 * read values from those parents, but they do not share repositories, scoped use cases or the
 * presenter.
 */
public final class DaggerCommentsComponent implements CommentsComponent {
  /**
   * This is the network dependency for all six repositories below: comments, create, delete,
   * report, user search and hashtags.
   */
  private Provider<PrivateApi> privateApiProvider;

  private Provider<CommentsRepository> commentsRepositoryProvider;

  /**
   * Feeds both the comments and the create-comment use cases. It is not memoized here, so every
   * get asks MappersComponent again.
   */
  private Provider<Mapper<Comment, CommentModel>> commentModelMapperProvider;

  /**
   * Not memoized, like createCommentUseCaseProvider, so each get builds a fresh use case over the
   * memoized repository.
   */
  private Provider<CommentsUseCase> commentsUseCaseProvider;

  private Provider<CreateCommentRepository> createCommentRepositoryProvider;

  private Provider<CreateCommentUseCase> createCommentUseCaseProvider;

  private Provider<DeleteCommentRepository> deleteCommentRepositoryProvider;

  /**
   * Memoized, so every holder within this component sees the same instance and therefore the same
   * postId and commentId fields.
   */
  private Provider<DeleteCommentUseCase> deleteCommentUseCaseProvider;

  private Provider<ReportCommentRepository> reportCommentRepositoryProvider;

  private Provider<ReportCommentUseCase> reportCommentUseCaseProvider;

  private Provider<SearchUserByNameRepository> searchUserByNameRepositoryProvider;

  private Provider<Mapper<BasicUserProfile, UserModel>> userModelMapperProvider;

  private Provider<SearchUserByUsernameUseCase> searchUserByUsernameUseCaseProvider;

  private Provider<HashtagsRepository> hashtagsRepositoryProvider;

  private Provider<Mapper<Hashtag, HashtagModel>> hashtagModelMapperProvider;

  private Provider<SearchHashtagUseCase> searchHashtagUseCaseProvider;

  private Provider<Gson> gsonProvider;

  private Provider<Context> appContextProvider;

  private Provider<CommentsErrorHandler> commentsErrorHandlerProvider;

  private Provider<ErrorHandler> errorHandlerProvider;

  private Provider<CommentsPresenter> presenterProvider;

  private Provider<AccountManager> accountManagerProvider;

  /**
   * Assigned last in initialize because it needs presenterProvider and accountManagerProvider.
   * inject relies on it being non-null.
   */
  private MembersInjector<CommentsFragment> commentsFragmentMembersInjector;

  /**
   * Private, so instances come only from Builder.build, which has already checked the required
   * parents and filled in the default modules. The assert only fires when JVM assertions are
   * enabled.
   */
  private DaggerCommentsComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  /**
   * Usage: call builder(), set the parent components, then call build().
   */
  public static Builder builder() {
    return new Builder();
  }


  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // This is an adapter, not a cache: each get calls ApplicationComponent.getPrivateApi again.
    this.privateApiProvider =
        new com_alnorel_android_ApplicationComponent_getPrivateApi(builder.applicationComponent);

    // DoubleCheck keeps the first repository it creates, so every CommentsUseCase built by this
    // component shares one CommentsRepository.
    this.commentsRepositoryProvider =
        DoubleCheck.provider(
            CommentsModule_GetCommentsRepositoryFactory.create(
                builder.commentsModule, privateApiProvider));

    this.commentModelMapperProvider =
        new com_alnorel_android_model_MappersComponent_getCommentModelMapper(
            builder.mappersComponent);

    // There is no DoubleCheck here, so each get constructs a new use case. The noOp members
    // injector means only constructor arguments are supplied.
    this.commentsUseCaseProvider =
        CommentsUseCase_Factory.create(
            MembersInjectors.<CommentsUseCase>noOp(),
            commentsRepositoryProvider,
            commentModelMapperProvider);

    this.createCommentRepositoryProvider =
        DoubleCheck.provider(
            CommentsModule_GetCreateCommentRepositoryFactory.create(
                builder.commentsModule, privateApiProvider));

    this.createCommentUseCaseProvider =
        CreateCommentUseCase_Factory.create(
            MembersInjectors.<CreateCommentUseCase>noOp(),
            createCommentRepositoryProvider,
            commentModelMapperProvider);

    this.deleteCommentRepositoryProvider =
        DoubleCheck.provider(
            CommentsModule_GetDeleteCommentRepositoryFactory.create(
                builder.commentsModule, privateApiProvider));

    // Unlike the comments and create use cases, delete and report are memoized, matching their
    // PerActivity annotation on the class.
    this.deleteCommentUseCaseProvider =
        DoubleCheck.provider(
            DeleteCommentUseCase_Factory.create(
                MembersInjectors.<DeleteCommentUseCase>noOp(), deleteCommentRepositoryProvider));

    this.reportCommentRepositoryProvider =
        DoubleCheck.provider(
            CommentsModule_GetReportCommentRepositoryFactory.create(
                builder.commentsModule, privateApiProvider));

    this.reportCommentUseCaseProvider =
        DoubleCheck.provider(
            ReportCommentUseCase_Factory.create(
                MembersInjectors.<ReportCommentUseCase>noOp(), reportCommentRepositoryProvider));

    // The auto-complete providers reuse the same PrivateApi adapter. AutoCompleteModule's methods
    // decide how these repositories are built.
    this.searchUserByNameRepositoryProvider =
        DoubleCheck.provider(
            AutoCompleteModule_ProvideSearchUserByNameRepositoryFactory.create(
                builder.autoCompleteModule, privateApiProvider));

    this.userModelMapperProvider =
        new com_alnorel_android_model_MappersComponent_getUserModelMapper(
            builder.mappersComponent);

    // Combines the memoized name-search repository with the user mapper into a memoized use case.
    this.searchUserByUsernameUseCaseProvider =
        DoubleCheck.provider(
            AutoCompleteModule_ProvideSearchUserByUsernameUseCaseFactory.create(
                builder.autoCompleteModule,
                searchUserByNameRepositoryProvider,
                userModelMapperProvider));

    this.hashtagsRepositoryProvider =
        DoubleCheck.provider(
            AutoCompleteModule_ProvideHashtagsRepositoryFactory.create(
                builder.autoCompleteModule, privateApiProvider));

    this.hashtagModelMapperProvider =
        new com_alnorel_android_model_MappersComponent_getHashtagModelMapper(
            builder.mappersComponent);

    this.searchHashtagUseCaseProvider =
        DoubleCheck.provider(
            AutoCompleteModule_ProvideSearchHashtagUseCaseFactory.create(
                builder.autoCompleteModule,
                hashtagsRepositoryProvider,
                hashtagModelMapperProvider));

    this.gsonProvider = new com_alnorel_android_ApplicationComponent_gson(builder.applicationComponent);

    this.appContextProvider =
        new com_alnorel_android_ApplicationComponent_getAppContext(builder.applicationComponent);

    // An unmemoized CommentsErrorHandler built from Gson and the application Context. It is
    // reached only through errorHandlerProvider below.
    this.commentsErrorHandlerProvider =
        CommentsErrorHandler_Factory.create(
            MembersInjectors.<CommentsErrorHandler>noOp(), gsonProvider, this.appContextProvider);

    // CommentsModule exposes the concrete handler as the ErrorHandler type. DoubleCheck keeps one
    // result, so the CommentsErrorHandler factory runs at most once through this path.
    this.errorHandlerProvider =
        DoubleCheck.provider(
            CommentsModule_GetCommentsErrorHandlerFactory.create(
                builder.commentsModule, commentsErrorHandlerProvider));

    // The presenter takes all six use cases plus the error handler. It is memoized, so every get
    // on this provider returns the same presenter.
    this.presenterProvider =
        DoubleCheck.provider(
            CommentsPresenter_Factory.create(
                MembersInjectors.<CommentsPresenter>noOp(),
                commentsUseCaseProvider,
                createCommentUseCaseProvider,
                deleteCommentUseCaseProvider,
                reportCommentUseCaseProvider,
                searchUserByUsernameUseCaseProvider,
                searchHashtagUseCaseProvider,
                errorHandlerProvider));

    this.accountManagerProvider =
        new com_alnorel_android_ApplicationComponent_getAccountManager(builder.applicationComponent);

    // Captures the presenter and account-manager providers; the fragment's fields are filled from
    // them when inject runs.
    this.commentsFragmentMembersInjector =
        CommentsFragment_MembersInjector.create(presenterProvider, accountManagerProvider);
  }

  @Override
  public void inject(CommentsFragment fragment) {
    // The injector is always set by the constructor, so this works on any component returned from
    // build.
    commentsFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * Collects dependencies through fluent setters. Each setter rejects null at once via
   * Preconditions.checkNotNull, so a part is null at build only if its setter was never called.
   */
  public static final class Builder {
    ApplicationComponent applicationComponent;

    SchedulerComponent schedulerComponent;

    MappersComponent mappersComponent;

    CommentsModule commentsModule;

    AutoCompleteModule autoCompleteModule;

    private Builder() {}

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public Builder schedulerComponent(SchedulerComponent schedulerComponent) {
      this.schedulerComponent = Preconditions.checkNotNull(schedulerComponent);
      return this;
    }

    public Builder mappersComponent(MappersComponent mappersComponent) {
      this.mappersComponent = Preconditions.checkNotNull(mappersComponent);
      return this;
    }

    public Builder commentsModule(CommentsModule commentsModule) {
      this.commentsModule = Preconditions.checkNotNull(commentsModule);
      return this;
    }

    public Builder autoCompleteModule(AutoCompleteModule autoCompleteModule) {
      this.autoCompleteModule = Preconditions.checkNotNull(autoCompleteModule);
      return this;
    }

    /**
     * The three parent components are mandatory and fail with IllegalStateException, while the two
     * modules fall back to default instances. For example, setting only applicationComponent and
     * mappersComponent throws for schedulerComponent.
     */
    public CommentsComponent build() {
      if (applicationComponent == null) {
        throw new IllegalStateException("applicationComponent must be set");
      }
      if (schedulerComponent == null) {
        throw new IllegalStateException("schedulerComponent must be set");
      }
      if (mappersComponent == null) {
        throw new IllegalStateException("mappersComponent must be set");
      }
      // The default is stored on the Builder itself, so a second build() from the same Builder
      // reuses this module instance.
      if (commentsModule == null) {
        this.commentsModule = new CommentsModule();
      }
      if (autoCompleteModule == null) {
        this.autoCompleteModule = new AutoCompleteModule();
      }
      return new DaggerCommentsComponent(this);
    }
  }

  /**
   * Turns a parent component getter into a Provider; the adapter classes below follow the same
   * pattern with other getters.
   */
  private static class com_alnorel_android_ApplicationComponent_getPrivateApi implements Provider<PrivateApi> {
    private final ApplicationComponent applicationComponent;

    com_alnorel_android_ApplicationComponent_getPrivateApi(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public PrivateApi get() {
      // The parent method is called on every get. A null result fails here with a clear message
      // instead of later inside a factory or the fragment.
      PrivateApi provided = applicationComponent.getPrivateApi();
      if (provided == null) {
        throw new NullPointerException(
            "Cannot return null from a non-@Nullable component method");
      }
      return provided;
    }
  }

  private static class com_alnorel_android_model_MappersComponent_getCommentModelMapper implements Provider<Mapper<Comment, CommentModel>> {
    private final MappersComponent mappersComponent;

    com_alnorel_android_model_MappersComponent_getCommentModelMapper(MappersComponent mappersComponent) {
      this.mappersComponent = mappersComponent;
    }

    @Override
    public Mapper<Comment, CommentModel> get() {
      Mapper<Comment, CommentModel> provided = mappersComponent.getCommentModelMapper();
      if (provided == null) {
        throw new NullPointerException(
            "Cannot return null from a non-@Nullable component method");
      }
      return provided;
    }
  }

  private static class com_alnorel_android_model_MappersComponent_getUserModelMapper implements Provider<Mapper<BasicUserProfile, UserModel>> {
    private final MappersComponent mappersComponent;

    com_alnorel_android_model_MappersComponent_getUserModelMapper(MappersComponent mappersComponent) {
      this.mappersComponent = mappersComponent;
    }

    @Override
    public Mapper<BasicUserProfile, UserModel> get() {
      // Reads getBasicUserModelMapper from the parent; the adapter class name and the getter name
      // differ.
      Mapper<BasicUserProfile, UserModel> provided = mappersComponent.getBasicUserModelMapper();
      if (provided == null) {
        throw new NullPointerException(
            "Cannot return null from a non-@Nullable component method");
      }
      return provided;
    }
  }

  private static class com_alnorel_android_model_MappersComponent_getHashtagModelMapper implements Provider<Mapper<Hashtag, HashtagModel>> {
    private final MappersComponent mappersComponent;

    com_alnorel_android_model_MappersComponent_getHashtagModelMapper(MappersComponent mappersComponent) {
      this.mappersComponent = mappersComponent;
    }

    @Override
    public Mapper<Hashtag, HashtagModel> get() {
      Mapper<Hashtag, HashtagModel> provided = mappersComponent.getHashtagModelMapper();
      if (provided == null) {
        throw new NullPointerException(
            "Cannot return null from a non-@Nullable component method");
      }
      return provided;
    }
  }

  private static class com_alnorel_android_ApplicationComponent_gson implements Provider<Gson> {
    private final ApplicationComponent applicationComponent;

    com_alnorel_android_ApplicationComponent_gson(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public Gson get() {
      Gson provided = applicationComponent.getGson();
      if (provided == null) {
        throw new NullPointerException(
            "Cannot return null from a non-@Nullable component method");
      }
      return provided;
    }
  }

  private static class com_alnorel_android_ApplicationComponent_getAppContext implements Provider<Context> {
    private final ApplicationComponent applicationComponent;

    com_alnorel_android_ApplicationComponent_getAppContext(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public Context get() {
      Context provided = applicationComponent.getContext();
      if (provided == null) {
        throw new NullPointerException(
            "Cannot return null from a non-@Nullable component method");
      }
      return provided;
    }
  }

  private static class com_alnorel_android_ApplicationComponent_getAccountManager implements Provider<AccountManager> {
    private final ApplicationComponent applicationComponent;

    com_alnorel_android_ApplicationComponent_getAccountManager(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public AccountManager get() {
      // Consumed only by the fragment's members injector, not by any use case.
      AccountManager provided = applicationComponent.getAccountManager();
      if (provided == null) {
        throw new NullPointerException(
            "Cannot return null from a non-@Nullable component method");
      }
      return provided;
    }
  }
}
