/*
 * Dependency-injection component for the followers screen that wires providers into a
 * FollowPresenter and injects it into FollowersActivity. initialize builds the graph once, in
 * dependency order: the API, mapper and schedulers from parent components first, then the follow
 * repository and user-list use case, then the follow-status repository and toggle use case, and
 * last the presenter and the activity injector. The follow repository, the user-list use case and
 * the follow-status repository are wrapped in DoubleCheck, so each is created once per component.
 * The toggle use case and the presenter are built anew on each request. The Builder's four fields
 * are read directly and must be set before construction.
 */
package com.alnorel.android.screens.follow;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import com.alnorel.android.ApplicationComponent;
import com.alnorel.android.di.SchedulerComponent;
import com.alnorel.android.model.Mapper;
import com.alnorel.android.model.MappersComponent;
import com.alnorel.android.model.UserModel;
import com.alnorel.android.model.entity.user.BasicUserProfile;
import com.alnorel.android.model.network.PrivateApi;
import com.alnorel.android.screens.UseCase;

import java.util.List;

import javax.inject.Provider;

import rx.Scheduler;

public final class DaggerFollowersComponent implements FollowersComponent {
  private Provider<PrivateApi> privateApiProvider;

  private Provider<IFollowRepository> followRepositoryProvider;

  private Provider<Mapper<BasicUserProfile, UserModel>> userModelMapperProvider;

  private Provider<Scheduler> threadExecutorProvider;

  private Provider<Scheduler> postExecutionThreadProvider;

  private Provider<UserListUseCase> userListUseCaseFactory;

  private Provider<UseCase<List<UserModel>>> userListUseCaseProvider;

  private Provider<FollowStatusRepository> followStatusRepositoryFactory;

  private Provider<IFollowStatusRepository> followingStatusRepositoryProvider;

  private Provider<FollowStatusToggleUseCase> followStatusToggleUseCaseProvider;

  private Provider<FollowPresenter> followPresenterProvider;

  private MembersInjector<FollowersActivity> membersInjector;

  // Package-level entry point; the builder's fields are filled in directly by callers
  DaggerFollowersComponent(Builder builder, byte unused) {
    this(builder);
  }

  private DaggerFollowersComponent(Builder builder) {
    // assert checks the builder only when assertions are enabled.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each provider is created before any factory that takes it as an argument, because the
   * factories keep the exact references they are given.
   */
  private void initialize(final Builder builder) {
    this.privateApiProvider = new com_alnorel_android_ApplicationComponent_getPrivateApi(builder.applicationComponent);
    // DoubleCheck caches the first value, so every consumer in this component shares one follow
    // repository.
    this.followRepositoryProvider = DoubleCheck.provider(FollowersModule_ProvideFollowRepositoryFactory.create(builder.followersModule, privateApiProvider));
    this.userModelMapperProvider = new com_alnorel_android_model_MappersComponent_getUserModelMapper(builder.mappersComponent);
    this.threadExecutorProvider = new com_alnorel_android_di_SchedulerComponent_threadExecutor(builder.schedulerComponent);
    this.postExecutionThreadProvider = new com_alnorel_android_di_SchedulerComponent_postExecutionThread(builder.schedulerComponent);
    // The no-op members injector means nothing is set on the use case after its constructor runs.
    this.userListUseCaseFactory = UserListUseCase_Factory.create(MembersInjectors.<UserListUseCase>noOp(), followRepositoryProvider, userModelMapperProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.userListUseCaseProvider = DoubleCheck.provider(BaseFollowModule_ProvideUserListUseCaseFactory.create(builder.followersModule, userListUseCaseFactory));
    // This factory is not cached itself; caching comes from the DoubleCheck wrapper on the next
    // line.
    this.followStatusRepositoryFactory = FollowStatusRepository_Factory.create(privateApiProvider);
    this.followingStatusRepositoryProvider = DoubleCheck.provider(BaseFollowModule_ProvideFollowingStatusRepositoryFactory.create(builder.followersModule, followStatusRepositoryFactory));
    this.followStatusToggleUseCaseProvider = FollowStatusToggleUseCase_Factory.create(MembersInjectors.<FollowStatusToggleUseCase>noOp(), followingStatusRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    // The presenter provider is not cached, so each injection gets a new presenter that shares the
    // cached use case and repositories.
    this.followPresenterProvider = FollowPresenter_Factory.create(MembersInjectors.<FollowPresenter>noOp(), userListUseCaseProvider, followStatusToggleUseCaseProvider);
    this.membersInjector = FollowersActivity_MembersInjector.create(followPresenterProvider);
  }

  @Override
  public void inject(FollowersActivity followersActivity) {
    membersInjector.injectMembers(followersActivity);
  }

  /**
   * Fields are package-visible with no setters; a component left null fails with
   * NullPointerException only when a provider first calls into it.
   */
  public static final class Builder {
    SchedulerComponent schedulerComponent;

    MappersComponent mappersComponent;

    ApplicationComponent applicationComponent;

    FollowersModule followersModule;

    private Builder() {
    }
  }

  /**
   * Reads the API from the parent component on every get, failing with NullPointerException if the
   * component method returns null.
   */
  private static class com_alnorel_android_ApplicationComponent_getPrivateApi implements Provider<PrivateApi> {
    private final ApplicationComponent component;

    com_alnorel_android_ApplicationComponent_getPrivateApi(ApplicationComponent component) {
      this.component = component;
    }

    @Override
    public PrivateApi get() {
      return Preconditions.checkNotNull(
          component.getPrivateApi(), 
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_alnorel_android_model_MappersComponent_getUserModelMapper implements Provider<Mapper<BasicUserProfile, UserModel>> {
    private final MappersComponent component;

    com_alnorel_android_model_MappersComponent_getUserModelMapper(MappersComponent component) {
      this.component = component;
    }

    @Override
    public Mapper<BasicUserProfile, UserModel> get() {
      return Preconditions.checkNotNull(
          component.getBasicUserModelMapper(), 
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * The worker scheduler and the post-execution scheduler come from the same SchedulerComponent
   * through two separate methods.
   */
  private static class com_alnorel_android_di_SchedulerComponent_threadExecutor implements Provider<Scheduler> {
    private final SchedulerComponent component;

    com_alnorel_android_di_SchedulerComponent_threadExecutor(SchedulerComponent component) {
      this.component = component;
    }

    @Override
    public Scheduler get() {
      return Preconditions.checkNotNull(
          component.threadExecutor(), 
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_alnorel_android_di_SchedulerComponent_postExecutionThread implements Provider<Scheduler> {
    private final SchedulerComponent component;

    com_alnorel_android_di_SchedulerComponent_postExecutionThread(SchedulerComponent component) {
      this.component = component;
    }

    @Override
    public Scheduler get() {
      return Preconditions.checkNotNull(
          component.postExecutionThread(), 
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
