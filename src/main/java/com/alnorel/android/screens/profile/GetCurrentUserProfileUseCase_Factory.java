/*
 * Dagger factory for GetCurrentUserProfileUseCase that stores providers for the user profile
 * repository and the io and main schedulers. Each get() takes fresh values from them, constructs
 * the use case with them and applies member injection before returning it.
 */
package com.alnorel.android.screens.profile;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import com.alnorel.android.repositories.IUserProfileRepository;

import javax.inject.Provider;

import rx.Scheduler;

public final class GetCurrentUserProfileUseCase_Factory implements Factory<GetCurrentUserProfileUseCase> {
  private final MembersInjector<GetCurrentUserProfileUseCase> membersInjector;

  /**
   * Only create reaches this constructor. The asserts reject null providers only when assertions
   * are enabled.
   */
  private GetCurrentUserProfileUseCase_Factory(MembersInjector<GetCurrentUserProfileUseCase> membersInjector, Provider<IUserProfileRepository> userRepositoryProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> mainSchedulerProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
    assert ioSchedulerProvider != null;
    this.ioSchedulerProvider = ioSchedulerProvider;
    assert mainSchedulerProvider != null;
    this.mainSchedulerProvider = mainSchedulerProvider;
  }

  @Override public final GetCurrentUserProfileUseCase get() {
    // Both scheduler providers have the same type, so the io-then-main order here must match the
    // constructor's parameter order. The compiler cannot tell the two apart.
    var instance = new GetCurrentUserProfileUseCase(userRepositoryProvider.get(), ioSchedulerProvider.get(), mainSchedulerProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<GetCurrentUserProfileUseCase> create(MembersInjector<GetCurrentUserProfileUseCase> membersInjector, Provider<IUserProfileRepository> userRepositoryProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> mainSchedulerProvider) {
    return new GetCurrentUserProfileUseCase_Factory(membersInjector, userRepositoryProvider, ioSchedulerProvider, mainSchedulerProvider);
  }

  private final Provider<IUserProfileRepository> userRepositoryProvider;
  private final Provider<Scheduler> ioSchedulerProvider;
  private final Provider<Scheduler> mainSchedulerProvider;
}
