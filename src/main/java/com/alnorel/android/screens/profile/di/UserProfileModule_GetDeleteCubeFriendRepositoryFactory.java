package com.alnorel.android.screens.profile.di;

import com.symetec.ag3;
import com.symetec.d48;
import com.symetec.gx7;
import com.alnorel.android.core.network.PrivateApi;
import com.alnorel.android.repositories.DeleteCubeFriendRepository;

/**
 * Factory for DeleteCubeFriendRepository. It holds only the PrivateApi provider and resolves it on
 * each get().
 */
public final class UserProfileModule_GetDeleteCubeFriendRepositoryFactory implements ag3<DeleteCubeFriendRepository> {
  private final d48<PrivateApi> privateApiProvider;

  public UserProfileModule_GetDeleteCubeFriendRepositoryFactory(
      d48<PrivateApi> privateApiProvider) {
    this.privateApiProvider = privateApiProvider;
  }

  public static UserProfileModule_GetDeleteCubeFriendRepositoryFactory create(
        d48<PrivateApi> privateApiProvider) {
    return new UserProfileModule_GetDeleteCubeFriendRepositoryFactory(privateApiProvider);
  }

  /**
   * Static entry point usable without a provider. The module result passes through gx7.e before it
   * is returned.
   */
  public static DeleteCubeFriendRepository provideDeleteCubeFriendRepository(PrivateApi privateApi) {
    return gx7.e(UserProfileModule.instance.provideDeleteCubeFriendRepository(privateApi));
  }

  @Override public DeleteCubeFriendRepository get() {
    return provideDeleteCubeFriendRepository(privateApiProvider.get());
  }
}
