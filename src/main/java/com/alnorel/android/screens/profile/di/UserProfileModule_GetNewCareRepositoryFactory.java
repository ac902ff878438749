/*
 * Supplies NewCareRepository from a NewPrivateApi provider through UserProfileModule.INSTANCE,
 * checking the result for null.
 */
package com.alnorel.android.screens.profile.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.core.network.NewPrivateApi;
import com.alnorel.android.repositories.NewCareRepository;

public final class UserProfileModule_GetNewCareRepositoryFactory implements Factory<NewCareRepository> {
  private final Provider<NewPrivateApi> newPrivateApiProvider;

  public UserProfileModule_GetNewCareRepositoryFactory(
      Provider<NewPrivateApi> newPrivateApiProvider) {
    this.newPrivateApiProvider = newPrivateApiProvider;
  }

  public static UserProfileModule_GetNewCareRepositoryFactory create(
        Provider<NewPrivateApi> newPrivateApiProvider) {
    return new UserProfileModule_GetNewCareRepositoryFactory(newPrivateApiProvider);
  }

  /**
   * A null from the module throws NullPointerException here instead of passing null on to the view
   * model factory that consumes this repository in the component.
   */
  public static NewCareRepository provideNewCareRepository(NewPrivateApi newPrivateApi) {
    return Preconditions.checkNotNullFromProvides(UserProfileModule.INSTANCE.provideNewCareRepository(newPrivateApi));
  }

  /**
   * Each call fetches NewPrivateApi again and asks the shared UserProfileModule.INSTANCE for a
   * repository.
   */
  @Override public NewCareRepository get() {
    return provideNewCareRepository(newPrivateApiProvider.get());
  }
}
