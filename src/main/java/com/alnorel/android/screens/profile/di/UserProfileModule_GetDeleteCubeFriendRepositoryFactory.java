/*
 * Adapts UserProfileModule's DeleteCubeFriendRepository binding to a Dagger Factory. The
 * constructor stores a PrivateApi provider, and each get() pulls a PrivateApi from it and passes
 * it to the static provide method.
 */
package com.alnorel.android.screens.profile.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.core.network.PrivateApi;
import com.alnorel.android.repositories.DeleteCubeFriendRepository;

public final class UserProfileModule_GetDeleteCubeFriendRepositoryFactory implements Factory<DeleteCubeFriendRepository> {
  private final Provider<PrivateApi> privateApiProvider;

  public UserProfileModule_GetDeleteCubeFriendRepositoryFactory(
      Provider<PrivateApi> privateApiProvider) {
    this.privateApiProvider = privateApiProvider;
  }

  public static UserProfileModule_GetDeleteCubeFriendRepositoryFactory create(
        Provider<PrivateApi> privateApiProvider) {
    return new UserProfileModule_GetDeleteCubeFriendRepositoryFactory(privateApiProvider);
  }

  /**
   * Static entry point usable without a provider. The module result passes through Preconditions.checkNotNullFromProvides before it
   * is returned.
   */
  public static DeleteCubeFriendRepository provideDeleteCubeFriendRepository(PrivateApi privateApi) {
    return Preconditions.checkNotNullFromProvides(UserProfileModule.INSTANCE.provideDeleteCubeFriendRepository(privateApi));
  }

  @Override public DeleteCubeFriendRepository get() {
    // No caching is done here; in the component, this factory is wrapped in DoubleCheck, which
    // limits it to one repository per component.
    return provideDeleteCubeFriendRepository(privateApiProvider.get());
  }
}
