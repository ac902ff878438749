/*
 * Wires the find-friends-in-contacts screen. The constructor turns three parent components and a
 * module from the Builder into a graph of providers, and inject() uses that graph to fill a
 * FindFriendsInContactsFragment. Parent values are pulled through small adapter providers, with
 * module and factory providers chained on top. Most are wrapped in DoubleCheck, so each component
 * instance keeps one copy. Everything converges on the presenter provider, whose members injector
 * is the only thing inject() touches.
 */
package com.alnorel.android.screens.users.find;

import android.content.Context;

import com.google.gson.Gson;
import com.alnorel.android.ApplicationComponent;
import com.alnorel.android.di.SchedulerComponent;
import com.alnorel.android.model.Mapper;
import com.alnorel.android.model.MappersComponent;
import com.alnorel.android.model.UserModel;
import com.alnorel.android.model.entity.user.BasicUserProfile;
import com.alnorel.android.model.network.PrivateApi;
import com.alnorel.android.repositories.ContactsRepository;
import com.alnorel.android.repositories.ContactsSuggestionsRepository;
import com.alnorel.android.repositories.InviteUsersRepository;
import com.alnorel.android.screens.ErrorHandler;
import com.alnorel.android.screens.follow.FollowStatusRepository;
import com.alnorel.android.screens.follow.FollowStatusRepository_Factory;
import com.alnorel.android.screens.follow.FollowStatusToggleUseCase;
import com.alnorel.android.screens.follow.FollowStatusToggleUseCase_Factory;
import com.alnorel.android.screens.follow.IFollowStatusRepository;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import rx.Scheduler;

public final class DaggerFindFriendsInContactsComponent implements FindFriendsInContactsComponent {
  private MembersInjector<FindFriendsInContactsFragment> membersInjector;

  private Provider<PrivateApi> privateApiProvider;

  private Provider<ContactsSuggestionsRepository> contactsSuggestionsRepositoryProvider;

  private Provider<Context> appContextProvider;

  private Provider<ContactsRepository> contactsRepositoryProvider;

  private Provider<Mapper<BasicUserProfile, UserModel>> userModelMapperProvider;

  private Provider<FindFriendsInContactsUseCase> useCaseProvider;

  private Provider<FollowStatusRepository> followStatusRepositoryProvider;

  private Provider<IFollowStatusRepository> iFollowStatusRepositoryProvider;

  private Provider<Scheduler> threadExecutorProvider;

  private Provider<Scheduler> postExecutionThreadProvider;

  private Provider<FollowStatusToggleUseCase> followStatusToggleUseCaseProvider;

  private Provider<InviteUsersRepository> inviteUsersRepositoryProvider;

  private Provider<InviteUserViaEmailUseCase> inviteUserViaEmailUseCaseProvider;

  private Provider<Gson> gsonProvider;

  private Provider<FindFriendsErrorHandler> findFriendsErrorHandlerProvider;

  private Provider<ErrorHandler> errorHandlerProvider;

  private Provider<FindFriendsInContactsPresenter> presenterProvider;

  /**
   * Providers are created in dependency order, each receiving providers built above it; moving a
   * line above a provider it reads would pass a still-null field into the factory.
   */
  DaggerFindFriendsInContactsComponent(Builder builder) {
    assert builder != null;

    // This provider is shared by the suggestions repository, the follow status repository and the
    // invite users repository built below.
    this.privateApiProvider = new com_alnorel_android_ApplicationComponent_getPrivateApi(builder.applicationComponent);

    // DoubleCheck caches the first value returned, so every later get() on this component yields
    // the same suggestions repository; the same holds for each other provider wrapped this way.
    this.contactsSuggestionsRepositoryProvider = DoubleCheck.provider(FindFriendsInContactsModule_GetContactsSuggestionsRepositoryFactory.create(builder.module, privateApiProvider));

    // The app context feeds both the contacts repository and the error handler built further down.
    this.appContextProvider = new com_alnorel_android_ApplicationComponent_getAppContext(builder.applicationComponent);

    this.contactsRepositoryProvider = DoubleCheck.provider(FindFriendsInContactsModule_GetContactsRepositoryFactory.create(builder.module, appContextProvider));

    this.userModelMapperProvider = new com_alnorel_android_model_MappersComponent_getUserModelMapper(builder.mappersComponent);

    this.useCaseProvider = DoubleCheck.provider(FindFriendsInContactsUseCase_Factory.create(MembersInjectors.noOp(), contactsSuggestionsRepositoryProvider, contactsRepositoryProvider, userModelMapperProvider));

    // This factory is not wrapped, so each get() creates a new FollowStatusRepository; in this
    // class it is read only through the cached provider on the next line.
    this.followStatusRepositoryProvider = FollowStatusRepository_Factory.create(privateApiProvider);

    this.iFollowStatusRepositoryProvider = DoubleCheck.provider(FindFriendsInContactsModule_GetFollowStatusRepositoryFactory.create(builder.module, followStatusRepositoryProvider));

    this.threadExecutorProvider = new com_alnorel_android_di_SchedulerComponent_threadExecutor(builder.schedulerComponent);

    this.postExecutionThreadProvider = new com_alnorel_android_di_SchedulerComponent_postExecutionThread(builder.schedulerComponent);

    // The toggle use case is also uncached and takes both schedulers from the scheduler component,
    // alongside the cached follow status repository.
    this.followStatusToggleUseCaseProvider = FollowStatusToggleUseCase_Factory.create(MembersInjectors.noOp(), iFollowStatusRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);

    this.inviteUsersRepositoryProvider = DoubleCheck.provider(FindFriendsInContactsModule_GetInviteUsersRepositoryFactory.create(builder.module, privateApiProvider));

    this.inviteUserViaEmailUseCaseProvider = DoubleCheck.provider(InviteUserViaEmailUseCase_Factory.create(MembersInjectors.noOp(), inviteUsersRepositoryProvider));

    this.gsonProvider = new com_alnorel_android_ApplicationComponent_gson(builder.applicationComponent);

    // The concrete handler is uncached and combines Gson with the app context; the module then
    // exposes it as the cached ErrorHandler.
    this.findFriendsErrorHandlerProvider = FindFriendsErrorHandler_Factory.create(MembersInjectors.noOp(), gsonProvider, appContextProvider);

    this.errorHandlerProvider = DoubleCheck.provider(FindFriendsInContactsModule_GetErrorHandlerFactory.create(builder.module, findFriendsErrorHandlerProvider));

    // The presenter collects the contacts use case, the toggle use case, the invite use case and
    // the error handler; being cached, it is one instance per component.
    this.presenterProvider = DoubleCheck.provider(FindFriendsInContactsPresenter_Factory.create(MembersInjectors.noOp(), useCaseProvider, followStatusToggleUseCaseProvider, inviteUserViaEmailUseCaseProvider, errorHandlerProvider));

    this.membersInjector = FindFriendsInContactsFragment_MembersInjector.create(presenterProvider);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each adapter stores a parent component and calls its method on every get(), not at
   * construction. A null result becomes a NullPointerException with the message below, and a null
   * component also throws NullPointerException at first call.
   */
  private static class com_alnorel_android_ApplicationComponent_getPrivateApi implements Provider<PrivateApi> {
    private final ApplicationComponent component;

    com_alnorel_android_ApplicationComponent_getPrivateApi(ApplicationComponent component) {
      this.component = component;
    }

    @Override
    public PrivateApi get() {
      return Preconditions.checkNotNull(component.getPrivateApi(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_alnorel_android_model_MappersComponent_getUserModelMapper implements Provider<Mapper<BasicUserProfile, UserModel>> {
    private final MappersComponent component;

    com_alnorel_android_model_MappersComponent_getUserModelMapper(MappersComponent component) {
      this.component = component;
    }

    @Override
    public Mapper<BasicUserProfile, UserModel> get() {
      return Preconditions.checkNotNull(component.getBasicUserModelMapper(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_alnorel_android_ApplicationComponent_getAppContext implements Provider<Context> {
    private final ApplicationComponent component;

    com_alnorel_android_ApplicationComponent_getAppContext(ApplicationComponent component) {
      this.component = component;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNull(component.getContext(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * The two scheduler adapters differ only in which SchedulerComponent method they call, so
   * swapping them would silently swap the schedulers handed to the toggle use case.
   */
  private static class com_alnorel_android_di_SchedulerComponent_threadExecutor implements Provider<Scheduler> {
    private final SchedulerComponent component;

    com_alnorel_android_di_SchedulerComponent_threadExecutor(SchedulerComponent component) {
      this.component = component;
    }

    @Override
    public Scheduler get() {
      return Preconditions.checkNotNull(component.threadExecutor(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_alnorel_android_di_SchedulerComponent_postExecutionThread implements Provider<Scheduler> {
    private final SchedulerComponent component;

    com_alnorel_android_di_SchedulerComponent_postExecutionThread(SchedulerComponent component) {
      this.component = component;
    }

    @Override
    public Scheduler get() {
      return Preconditions.checkNotNull(component.postExecutionThread(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_alnorel_android_ApplicationComponent_gson implements Provider<Gson> {
    private final ApplicationComponent component;

    com_alnorel_android_ApplicationComponent_gson(ApplicationComponent component) {
      this.component = component;
    }

    @Override
    public Gson get() {
      return Preconditions.checkNotNull(component.getGson(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Delegates to the members injector built from the cached presenter provider, so fragments
   * injected through one component instance draw on that single cache.
   */
  @Override
  public final void inject(FindFriendsInContactsFragment fragment) {
    membersInjector.injectMembers(fragment);
  }

  /**
   * Holds the four inputs the component constructor reads directly; the fields are package-private
   * and the constructor is private, so instances come only from builder() and values are set from
   * within this package.
   */
  public static final class Builder {
    SchedulerComponent schedulerComponent;

    FindFriendsInContactsModule module;

    ApplicationComponent applicationComponent;

    MappersComponent mappersComponent;

    private Builder() {
    }
  }
}
