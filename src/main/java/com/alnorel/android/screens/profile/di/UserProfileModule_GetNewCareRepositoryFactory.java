package com.alnorel.android.screens.profile.di;

import com.symetec.ag3;
import com.symetec.d48;
import com.symetec.gx7;
import com.alnorel.android.core.network.NewPrivateApi;
import com.alnorel.android.repositories.NewCareRepository;

/**
 * Factory for NewCareRepository. It is backed by NewPrivateApi, not PrivateApi.
 */
public final class UserProfileModule_GetNewCareRepositoryFactory implements ag3<NewCareRepository> {
  private final d48<NewPrivateApi> newPrivateApiProvider;

  public UserProfileModule_GetNewCareRepositoryFactory(
      d48<NewPrivateApi> newPrivateApiProvider) {
    this.newPrivateApiProvider = newPrivateApiProvider;
  }

  public static UserProfileModule_GetNewCareRepositoryFactory create(
        d48<NewPrivateApi> newPrivateApiProvider) {
    return new UserProfileModule_GetNewCareRepositoryFactory(newPrivateApiProvider);
  }

  public static NewCareRepository provideNewCareRepository(NewPrivateApi newPrivateApi) {
    return gx7.e(UserProfileModule.instance.provideNewCareRepository(newPrivateApi));
  }

  /**
   * Each call fetches NewPrivateApi again and asks the shared UserProfileModule.instance for a
   * repository.
   */
  @Override public NewCareRepository get() {
    return provideNewCareRepository(newPrivateApiProvider.get());
  }
}
