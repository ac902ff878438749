/*
 * Connects the module's CubeFamilyMembersRepository provision to its single PrivateApi dependency,
 * either through a graph that holds the factory or through the static method.
 */
package com.alnorel.android;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.core.network.PrivateApi;
import com.alnorel.android.repositories.CubeFamilyMembersRepository;

/**
 * Produces a CubeFamilyMembersRepository from the PrivateApi provider via
 * AlnorelApplicationModule.INSTANCE. Each get() asks the module again, so any single-instance
 * guarantee has to come from outside this class.
 */
public final class AlnorelApplicationModule_ProvideCubeFamilyMembersRepositoryFactory implements Factory<CubeFamilyMembersRepository> {
  private final Provider<PrivateApi> privateApiProvider;

  public AlnorelApplicationModule_ProvideCubeFamilyMembersRepositoryFactory(
      Provider<PrivateApi> privateApiProvider) {
    this.privateApiProvider = privateApiProvider;
  }

  public static AlnorelApplicationModule_ProvideCubeFamilyMembersRepositoryFactory create(
      Provider<PrivateApi> privateApiProvider) {
    return new AlnorelApplicationModule_ProvideCubeFamilyMembersRepositoryFactory(privateApiProvider);
  }

  /**
   * checkNotNullFromProvides throws a NullPointerException if the module returns null.
   */
  public static CubeFamilyMembersRepository provideCubeFamilyMembersRepository(
      PrivateApi privateApi) {
    return Preconditions.checkNotNullFromProvides(AlnorelApplicationModule.INSTANCE.provideCubeFamilyMembersRepository(privateApi));
  }

  @Override
  public CubeFamilyMembersRepository get() {
    // Resolves PrivateApi on every call and passes it straight on.
    return provideCubeFamilyMembersRepository(privateApiProvider.get());
  }
}
