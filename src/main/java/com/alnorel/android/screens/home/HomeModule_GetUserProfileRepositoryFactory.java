/*
 * Supplies an IUserProfileRepository for injection by passing the UserProfileRepository from its
 * provider through HomeModule.getUserProfileRepository. Callers build the factory with create and
 * then call get when they need a repository. Nothing is cached, so each get call asks the provider
 * again and reruns the module method.
 */
package com.alnorel.android.screens.home;

import dagger.internal.Factory;

import com.alnorel.android.repositories.IUserProfileRepository;
import com.alnorel.android.screens.profile.UserProfileRepository;

import javax.inject.Provider;

public final class HomeModule_GetUserProfileRepositoryFactory implements Factory {
  private final HomeModule module;

  private final Provider<UserProfileRepository> userProfileRepositoryProvider;

  private HomeModule_GetUserProfileRepositoryFactory(HomeModule module, Provider<UserProfileRepository> userProfileRepositoryProvider) {
    assert module != null;
    this.module = module;
    assert userProfileRepositoryProvider != null;
    this.userProfileRepositoryProvider = userProfileRepositoryProvider;
  }

  @Override
  public final Object get() {  
    // The provider is resolved first and its result goes to the static module method. The returned
    // interface value is checked for null below, because the binding is not marked nullable.
    IUserProfileRepository result = HomeModule.getUserProfileRepository(userProfileRepositoryProvider.get());
    if (result == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    return result;
  }

  /**
   * The return type is Factory<IUserProfileRepository>, although the class implements the raw
   * Factory type. That raw type is why get is declared to return Object.
   */
  public static Factory<IUserProfileRepository> create(HomeModule module, Provider<UserProfileRepository> userProfileRepositoryProvider) {  
    return new HomeModule_GetUserProfileRepositoryFactory(module, userProfileRepositoryProvider);
  }

}
