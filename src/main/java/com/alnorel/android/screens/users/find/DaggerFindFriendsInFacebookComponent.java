/*
 * Builds the object graph for the Facebook tab of the find-friends screen and injects its
 * presenter into FindFriendsInFacebookFragment. The Builder carries the module and three parent
 * components, and initialize turns them into a chain of providers. The private adapter classes
 * pull app-wide objects out of the parent components: the API, the schedulers, the mapper, the
 * context, the account manager and Gson. Factories then combine these into repositories, use
 * cases, the error handler and finally the presenter. Providers wrapped in DoubleCheck hand out
 * one shared instance per component, so every fragment injected through the same component gets
 * the same presenter.
 */
package com.alnorel.android.screens.users.find;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import com.google.gson.Gson;
import com.alnorel.android.ApplicationComponent;
import com.alnorel.android.account.AccountManager;
import com.alnorel.android.di.SchedulerComponent;
import com.alnorel.android.model.Mapper;
import com.alnorel.android.model.MappersComponent;
import com.alnorel.android.model.UserModel;
import com.alnorel.android.model.entity.user.BasicUserProfile;
import com.alnorel.android.model.network.PrivateApi;
import com.alnorel.android.repositories.FacebookUsersSuggestionsRepository;
import com.alnorel.android.screens.ErrorHandler;
import com.alnorel.android.screens.follow.FollowStatusRepository;
import com.alnorel.android.screens.follow.FollowStatusRepository_Factory;
import com.alnorel.android.screens.follow.FollowStatusToggleUseCase;
import com.alnorel.android.screens.follow.FollowStatusToggleUseCase_Factory;
import com.alnorel.android.screens.follow.IFollowStatusRepository;

import javax.inject.Provider;

import rx.Scheduler;

public final class DaggerFindFriendsInFacebookComponent implements FindFriendsInFacebookComponent {
  /**
   * Each provider field is assigned once in initialize and then handed by reference to the
   * factories created after it.
   */
  private Provider<PrivateApi> privateApiProvider;
  private Provider<FollowStatusRepository> followStatusRepositoryProvider;
  private Provider<IFollowStatusRepository> followStatusRepositoryInterfaceProvider;
  private Provider<Scheduler> threadExecutorProvider;
  private Provider<Scheduler> postExecutionThreadProvider;
  private Provider<FollowStatusToggleUseCase> followStatusToggleUseCaseProvider;
  private Provider<FacebookUsersSuggestionsRepository> getFacebookUsersSuggestionsProvider;
  private Provider<Mapper<BasicUserProfile, UserModel>> userModelMapperProvider;
  private Provider<FindFriendsInFacebookUseCase> findFriendsInFacebookUseCaseProvider;
  private Provider<Context> appContextProvider;
  private Provider<AccountManager> accountManagerProvider;
  private Provider<CreateInvitationUseCase> createInvitationUseCaseProvider;
  private Provider<Gson> gsonProvider;
  private Provider<FindFriendsErrorHandler> findFriendsErrorHandlerProvider;
  private Provider<ErrorHandler> getErrorHandlerProvider;
  private Provider<FindFriendsInFacebookPresenter> findFriendsPresenterProvider;
  private Provider<FindFriendsInFacebookContract.Presenter> getPresenterProvider;
  /**
   * Sets the presenter on a fragment; it is built last because it needs the presenter provider.
   */
  private MembersInjector<FindFriendsInFacebookFragment> findFriendsInFacebookFragmentMembersInjector;

  // Package-level entry point; the byte only distinguishes it from the private constructor
  DaggerFindFriendsInFacebookComponent(Builder builder, byte accessMarker) {
    this(builder);
  }

  /**
   * The builder must already hold the module and the three parent components, because the adapters
   * and module factories keep those references and call into them later. The assert runs only when
   * assertions are enabled.
   */
  private DaggerFindFriendsInFacebookComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  /**
   * Returns an empty Builder whose package-private fields must be filled before the component is
   * constructed.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assigns providers in dependency order, because each factory captures the provider objects it
   * is given at that moment. Creating one before its inputs would hand it a still-null field.
   * Providers wrapped in DoubleCheck create their instance only on the first get().
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.privateApiProvider =
        new com_alnorel_android_ApplicationComponent_getPrivateApi(builder.applicationComponent);

    // Left unscoped here; the interface binding below wraps it in DoubleCheck, so consumers of
    // IFollowStatusRepository share one instance per component.
    this.followStatusRepositoryProvider =
        FollowStatusRepository_Factory.create(privateApiProvider);

    this.followStatusRepositoryInterfaceProvider =
        DoubleCheck.provider(
            FindFriendsInFacebookModule_GetFollowStatusRepositoryFactory.create(
                builder.module, followStatusRepositoryProvider));

    this.threadExecutorProvider =
        new com_alnorel_android_di_SchedulerComponent_threadExecutor(builder.schedulerComponent);

    this.postExecutionThreadProvider =
        new com_alnorel_android_di_SchedulerComponent_postExecutionThread(builder.schedulerComponent);

    // Both schedulers have the same type, so the compiler would not catch them being swapped; the
    // factory takes the thread executor before the post-execution thread. The no-op members
    // injector, used for each class built here, means nothing is field-injected after
    // construction.
    this.followStatusToggleUseCaseProvider = FollowStatusToggleUseCase_Factory.create(
        MembersInjectors.<FollowStatusToggleUseCase>noOp(),
        followStatusRepositoryInterfaceProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);

    // The suggestions repository comes from the module and is built from the same PrivateApi
    // provider that the follow repository uses.
    this.getFacebookUsersSuggestionsProvider =
        DoubleCheck.provider(
            FindFriendsInFacebookModule_GetFacebookUsersSuggestionsFactory.create(
                builder.module, privateApiProvider));

    this.userModelMapperProvider =
        new com_alnorel_android_model_MappersComponent_getUserModelMapper(builder.mappersComponent);

    // Combines the suggestions repository with the BasicUserProfile-to-UserModel mapper and is
    // cached per component.
    this.findFriendsInFacebookUseCaseProvider =
        DoubleCheck.provider(
            FindFriendsInFacebookUseCase_Factory.create(
                MembersInjectors.<FindFriendsInFacebookUseCase>noOp(),
                getFacebookUsersSuggestionsProvider,
                userModelMapperProvider));

    this.appContextProvider =
        new com_alnorel_android_ApplicationComponent_getAppContext(builder.applicationComponent);

    this.accountManagerProvider =
        new com_alnorel_android_ApplicationComponent_getAccountManager(builder.applicationComponent);

    this.createInvitationUseCaseProvider =
        DoubleCheck.provider(
            CreateInvitationUseCase_Factory.create(
                MembersInjectors.<CreateInvitationUseCase>noOp(),
                appContextProvider,
                accountManagerProvider));

    this.gsonProvider =
        new com_alnorel_android_ApplicationComponent_gson(builder.applicationComponent);

    // FindFriendsErrorHandler_Factory builds a new handler on each get(). The module's
    // ErrorHandler binding below is wrapped in DoubleCheck, so the presenter receives a single
    // instance.
    this.findFriendsErrorHandlerProvider =
        FindFriendsErrorHandler_Factory.create(
            MembersInjectors.<FindFriendsErrorHandler>noOp(), gsonProvider, appContextProvider);

    this.getErrorHandlerProvider =
        DoubleCheck.provider(
            FindFriendsInFacebookModule_GetErrorHandlerFactory.create(
                builder.module, findFriendsErrorHandlerProvider));

    // The presenter factory takes its inputs in this order: the toggle use case, the find use
    // case, the invitation use case, then the error handler.
    this.findFriendsPresenterProvider =
        DoubleCheck.provider(
            FindFriendsInFacebookPresenter_Factory.create(
                MembersInjectors.<FindFriendsInFacebookPresenter>noOp(),
                followStatusToggleUseCaseProvider,
                findFriendsInFacebookUseCaseProvider,
                createInvitationUseCaseProvider,
                getErrorHandlerProvider));

    // Exposes the presenter under the contract interface through the module; this is the binding
    // the fragment receives.
    this.getPresenterProvider =
        DoubleCheck.provider(
            FindFriendsInFacebookModule_GetPresenterFactory.create(
                builder.module, findFriendsPresenterProvider));

    this.findFriendsInFacebookFragmentMembersInjector =
        FindFriendsInFacebookFragment_MembersInjector.create(getPresenterProvider);
  }

  @Override
  public void inject(FindFriendsInFacebookFragment findFriendsInFacebookFragment) {
    // Because getPresenterProvider is cached, repeated inject calls on one component give every
    // fragment the same presenter.
    findFriendsInFacebookFragmentMembersInjector.injectMembers(findFriendsInFacebookFragment);
  }

  /**
   * Each adapter below holds one parent component and forwards get() to one of its methods on
   * every call. A null result becomes a NullPointerException with this message instead of reaching
   * a factory.
   */
  private static class com_alnorel_android_ApplicationComponent_gson implements Provider<Gson> {
    private final ApplicationComponent applicationComponent;

    com_alnorel_android_ApplicationComponent_gson(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public Gson get() {
      return Preconditions.checkNotNull(
          applicationComponent.getGson(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_alnorel_android_ApplicationComponent_getAccountManager
      implements Provider<AccountManager> {
    private final ApplicationComponent applicationComponent;

    com_alnorel_android_ApplicationComponent_getAccountManager(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public AccountManager get() {
      return Preconditions.checkNotNull(
          applicationComponent.getAccountManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_alnorel_android_ApplicationComponent_getAppContext implements Provider<Context> {
    private final ApplicationComponent applicationComponent;

    com_alnorel_android_ApplicationComponent_getAppContext(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNull(
          applicationComponent.getContext(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_alnorel_android_model_MappersComponent_getUserModelMapper
      implements Provider<Mapper<BasicUserProfile, UserModel>> {
    private final MappersComponent mappersComponent;

    com_alnorel_android_model_MappersComponent_getUserModelMapper(MappersComponent mappersComponent) {
      this.mappersComponent = mappersComponent;
    }

    @Override
    public Mapper<BasicUserProfile, UserModel> get() {
      return Preconditions.checkNotNull(
          mappersComponent.getBasicUserModelMapper(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_alnorel_android_di_SchedulerComponent_postExecutionThread
      implements Provider<Scheduler> {
    private final SchedulerComponent schedulerComponent;

    com_alnorel_android_di_SchedulerComponent_postExecutionThread(SchedulerComponent schedulerComponent) {
      this.schedulerComponent = schedulerComponent;
    }

    @Override
    public Scheduler get() {
      return Preconditions.checkNotNull(
          schedulerComponent.postExecutionThread(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_alnorel_android_di_SchedulerComponent_threadExecutor
      implements Provider<Scheduler> {
    private final SchedulerComponent schedulerComponent;

    com_alnorel_android_di_SchedulerComponent_threadExecutor(SchedulerComponent schedulerComponent) {
      this.schedulerComponent = schedulerComponent;
    }

    @Override
    public Scheduler get() {
      return Preconditions.checkNotNull(
          schedulerComponent.threadExecutor(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Serves both the follow repository and the Facebook suggestions binding, and calls
   * getPrivateApi again on each get().
   */
  private static class com_alnorel_android_ApplicationComponent_getPrivateApi implements Provider<PrivateApi> {
    private final ApplicationComponent applicationComponent;

    com_alnorel_android_ApplicationComponent_getPrivateApi(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public PrivateApi get() {
      return Preconditions.checkNotNull(
          applicationComponent.getPrivateApi(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Holds the module and parent components that initialize reads by reference. A null parent
   * component is not detected here; its adapter fails with a NullPointerException only when it is
   * first asked for a value.
   */
  public static final class Builder {
    FindFriendsInFacebookModule module;
    SchedulerComponent schedulerComponent;
    MappersComponent mappersComponent;
    ApplicationComponent applicationComponent;

    /**
     * Instances come only from builder().
     */
    private Builder() {
    }
  }
}
