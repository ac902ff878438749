/*
 * Binds CubeRepositoryImpl to the CubeRepository interface. get obtains an implementation from its
 * provider, passes it through the static NotificationsModule.provideCubeRepository, and returns
 * the result only if it is non-null.
 */
package com.alnorel.android.screens.notifications;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.alnorel.android.repositories.CubeRepository;
import com.alnorel.android.repositories.CubeRepositoryImpl;

import javax.inject.Provider;

public final class NotificationsModule_ProvideCubeRepositoryFactory implements Factory<CubeRepository> {
  private final NotificationsModule module;

  private final Provider<CubeRepositoryImpl> cubeRepositoryImplProvider;

  private NotificationsModule_ProvideCubeRepositoryFactory(
      NotificationsModule module,
      Provider<CubeRepositoryImpl> cubeRepositoryImplProvider) {
    assert module != null;
    this.module = module;
    assert cubeRepositoryImplProvider != null;
    this.cubeRepositoryImplProvider = cubeRepositoryImplProvider;
  }

  @Override
  public CubeRepository get() {
    // A null from the module method makes checkNotNull throw a NullPointerException with this
    // message, rather than hand null to whatever asked for a CubeRepository.
    return Preconditions.checkNotNull(
        NotificationsModule.provideCubeRepository(cubeRepositoryImplProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CubeRepository> create(
      NotificationsModule module,
      Provider<CubeRepositoryImpl> cubeRepositoryImplProvider) {
    return new NotificationsModule_ProvideCubeRepositoryFactory(
        module, cubeRepositoryImplProvider);
  }
}
