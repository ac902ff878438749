/*
 * Builds UserProfilePresenter instances for Dagger from five providers and a members injector.
 * Each get() resolves the providers, passes the results to the presenter's constructor and then
 * runs member injection on the new object. The static create method wires the factory without
 * touching any provider.
 */
package com.alnorel.android.screens.profile;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import com.alnorel.android.account.AccountManager;
import com.alnorel.android.screens.ErrorHandler;
import com.alnorel.android.screens.follow.FollowStatusToggleUseCase;

public final class UserProfilePresenter_Factory implements Factory<UserProfilePresenter> {
  private static final boolean $assertionsOff;
  /**
   * Finishes each presenter after construction by injecting the members that are not constructor
   * parameters.
   */
  private final MembersInjector<UserProfilePresenter> membersInjector;
  private final javax.inject.Provider<GetHeaderInfoByUserIdUseCase> getHeaderInfoByUserIdUseCaseProvider;
  private final javax.inject.Provider<GetCurrentUserHeaderInfoUseCase> getCurrentUserHeaderInfoUseCaseProvider;
  private final javax.inject.Provider<FollowStatusToggleUseCase> followStatusToggleUseCaseProvider;
  private final javax.inject.Provider<AccountManager> accountManagerProvider;
  private final javax.inject.Provider<ErrorHandler> errorHandlerProvider;

  static {
    // Constant true, so each "!$assertionsOff && ..." test in the constructor is false before the
    // null comparison is evaluated, and null arguments are stored as they are.
    $assertionsOff = true;
  }

  private UserProfilePresenter_Factory(
      MembersInjector<UserProfilePresenter> membersInjector,
      javax.inject.Provider<GetHeaderInfoByUserIdUseCase> getHeaderInfoByUserIdUseCaseProvider,
      javax.inject.Provider<GetCurrentUserHeaderInfoUseCase> getCurrentUserHeaderInfoUseCaseProvider,
      javax.inject.Provider<FollowStatusToggleUseCase> followStatusToggleUseCaseProvider,
      javax.inject.Provider<AccountManager> accountManagerProvider,
      javax.inject.Provider<ErrorHandler> errorHandlerProvider) {  if (!$assertionsOff && membersInjector == null) throw new AssertionError();    this.membersInjector = membersInjector;
    if (!$assertionsOff && getHeaderInfoByUserIdUseCaseProvider == null) throw new AssertionError();    this.getHeaderInfoByUserIdUseCaseProvider = getHeaderInfoByUserIdUseCaseProvider;
    if (!$assertionsOff && getCurrentUserHeaderInfoUseCaseProvider == null) throw new AssertionError();    this.getCurrentUserHeaderInfoUseCaseProvider = getCurrentUserHeaderInfoUseCaseProvider;
    if (!$assertionsOff && followStatusToggleUseCaseProvider == null) throw new AssertionError();    this.followStatusToggleUseCaseProvider = followStatusToggleUseCaseProvider;
    if (!$assertionsOff && accountManagerProvider == null) throw new AssertionError();    this.accountManagerProvider = accountManagerProvider;
    if (!$assertionsOff && errorHandlerProvider == null) throw new AssertionError();    this.errorHandlerProvider = errorHandlerProvider;
  }

  public static Factory<UserProfilePresenter> create(MembersInjector<UserProfilePresenter> membersInjector, javax.inject.Provider<GetHeaderInfoByUserIdUseCase> getHeaderInfoByUserIdUseCaseProvider, javax.inject.Provider<GetCurrentUserHeaderInfoUseCase> getCurrentUserHeaderInfoUseCaseProvider, javax.inject.Provider<FollowStatusToggleUseCase> followStatusToggleUseCaseProvider, javax.inject.Provider<AccountManager> accountManagerProvider, javax.inject.Provider<ErrorHandler> errorHandlerProvider) {  
  // Only stores the arguments; nothing is resolved until get() is called.
  return new UserProfilePresenter_Factory(membersInjector, getHeaderInfoByUserIdUseCaseProvider, getCurrentUserHeaderInfoUseCaseProvider, followStatusToggleUseCaseProvider, accountManagerProvider, errorHandlerProvider);
}

  @Override
  public final UserProfilePresenter get() {
    // The five providers are read in constructor order on every call, so two get() calls give two
    // distinct presenters. Whether the header-info use cases, follow toggle, account manager and
    // error handler are shared depends on their providers.
    var instance = new UserProfilePresenter(getHeaderInfoByUserIdUseCaseProvider.get(), getCurrentUserHeaderInfoUseCaseProvider.get(), followStatusToggleUseCaseProvider.get(), accountManagerProvider.get(), errorHandlerProvider.get());
    // Runs only after the constructor returns, since it needs the built instance. Members injected
    // here are therefore unset during the constructor.
    membersInjector.injectMembers(instance);
    return instance;
  }

}
