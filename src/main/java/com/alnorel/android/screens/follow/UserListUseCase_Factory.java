/*
 * Dagger factory that builds a new UserListUseCase on every get. It takes one value each from the
 * repository, mapper, I/O scheduler and main scheduler providers, in constructor parameter order,
 * passes them to the constructor, then runs the members injector on the result. Instances come
 * only from the static create method, since the constructor is private.
 */
package com.alnorel.android.screens.follow;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import com.alnorel.android.model.Mapper;
import com.alnorel.android.model.UserModel;
import com.alnorel.android.model.entity.user.BasicUserProfile;

import javax.inject.Provider;

import rx.Scheduler;

public final class UserListUseCase_Factory implements Factory<UserListUseCase> {
  private final MembersInjector<UserListUseCase> membersInjector;
  private final Provider<IFollowRepository> repositoryProvider;
  private final Provider<Mapper<BasicUserProfile, UserModel>> mapperProvider;
  private final Provider<Scheduler> ioSchedulerProvider;
  private final Provider<Scheduler> mainSchedulerProvider;

  private UserListUseCase_Factory(MembersInjector<UserListUseCase> membersInjector, Provider<IFollowRepository> repositoryProvider, Provider<Mapper<BasicUserProfile, UserModel>> mapperProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> mainSchedulerProvider) {
    // The asserts check providers only when assertions are enabled; otherwise nulls pass through
    // and surface at the first get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
    assert mapperProvider != null;
    this.mapperProvider = mapperProvider;
    assert ioSchedulerProvider != null;
    this.ioSchedulerProvider = ioSchedulerProvider;
    assert mainSchedulerProvider != null;
    this.mainSchedulerProvider = mainSchedulerProvider;
  }

  @Override
  public UserListUseCase get() {
    // Both schedulers share the type Provider<Scheduler>, so their order here decides which one
    // the use case treats as I/O and which as main.
    var instance = new UserListUseCase(repositoryProvider.get(), mapperProvider.get(), ioSchedulerProvider.get(), mainSchedulerProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<UserListUseCase> create(MembersInjector<UserListUseCase> membersInjector, Provider<IFollowRepository> repositoryProvider, Provider<Mapper<BasicUserProfile, UserModel>> mapperProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> mainSchedulerProvider) {
    return new UserListUseCase_Factory(membersInjector, repositoryProvider, mapperProvider, ioSchedulerProvider, mainSchedulerProvider);
  }
}
