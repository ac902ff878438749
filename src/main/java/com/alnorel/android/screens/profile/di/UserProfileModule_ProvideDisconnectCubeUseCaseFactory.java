/*
 * Builds DisconnectCubeUseCase from five collaborators: the cube repository, the
 * family-invite-respond repository, the delete-cube-friend repository, the account manager and the
 * geofences repository. Each get() resolves all five providers and passes them to
 * UserProfileModule.INSTANCE.provideDisconnectCubeUseCase, whose result is checked for null. The
 * factory keeps no instance, so any caching comes from a wrapper; the component wraps it in
 * DoubleCheck.
 */
package com.alnorel.android.screens.profile.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.core.account.AccountManager;
import com.alnorel.android.core.repository.CubeRepository;
import com.alnorel.android.repositories.DeleteCubeFriendRepository;
import com.alnorel.android.screens.geofence.GeofencesRepository;
import com.alnorel.android.screens.notifications.IFamilyInviteRespondRepository;
import com.alnorel.android.screens.profile.domain.usecase.DisconnectCubeUseCase;

public final class UserProfileModule_ProvideDisconnectCubeUseCaseFactory implements Factory<DisconnectCubeUseCase> {
  private final Provider<CubeRepository> cubeRepositoryProvider;

  /**
   * In the component, this is the family-respond provider, itself cached and backed by PrivateApi.
   */
  private final Provider<IFamilyInviteRespondRepository> familyInviteRespondRepositoryProvider;

  private final Provider<DeleteCubeFriendRepository> deleteCubeFriendRepositoryProvider;

  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<GeofencesRepository> geofencesRepositoryProvider;

  public UserProfileModule_ProvideDisconnectCubeUseCaseFactory(
      Provider<CubeRepository> cubeRepositoryProvider,
      Provider<IFamilyInviteRespondRepository> familyInviteRespondRepositoryProvider,
      Provider<DeleteCubeFriendRepository> deleteCubeFriendRepositoryProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<GeofencesRepository> geofencesRepositoryProvider) {
    this.cubeRepositoryProvider = cubeRepositoryProvider;
    this.familyInviteRespondRepositoryProvider = familyInviteRespondRepositoryProvider;
    this.deleteCubeFriendRepositoryProvider = deleteCubeFriendRepositoryProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.geofencesRepositoryProvider = geofencesRepositoryProvider;
  }

  public static UserProfileModule_ProvideDisconnectCubeUseCaseFactory create(
        Provider<CubeRepository> cubeRepositoryProvider,
        Provider<IFamilyInviteRespondRepository> familyInviteRespondRepositoryProvider,
        Provider<DeleteCubeFriendRepository> deleteCubeFriendRepositoryProvider,
        Provider<AccountManager> accountManagerProvider,
        Provider<GeofencesRepository> geofencesRepositoryProvider) {
    return new UserProfileModule_ProvideDisconnectCubeUseCaseFactory(cubeRepositoryProvider, familyInviteRespondRepositoryProvider, deleteCubeFriendRepositoryProvider, accountManagerProvider, geofencesRepositoryProvider);
  }

  /**
   * Static path for callers that already hold all five objects. The argument order must match the
   * module method, which takes the family repository second and the geofences repository last.
   */
  public static DisconnectCubeUseCase provideDisconnectCubeUseCase(CubeRepository cubeRepository,
      IFamilyInviteRespondRepository familyRespondRepository,
      DeleteCubeFriendRepository deleteCubeFriendRepository,
      AccountManager accountManager,
      GeofencesRepository geofencesRepository) {
    return Preconditions.checkNotNullFromProvides(UserProfileModule.INSTANCE.provideDisconnectCubeUseCase(cubeRepository, familyRespondRepository, deleteCubeFriendRepository, accountManager, geofencesRepository));
  }

  @Override public DisconnectCubeUseCase get() {
    // Resolution follows argument order, from the cube repository first to geofences last. If any
    // provider throws, those after it are not called and no use case is built.
    return provideDisconnectCubeUseCase(cubeRepositoryProvider.get(), familyInviteRespondRepositoryProvider.get(), deleteCubeFriendRepositoryProvider.get(), accountManagerProvider.get(), geofencesRepositoryProvider.get());
  }
}
