package com.alnorel.android.screens.profile.di;

import com.symetec.ag3;
import com.symetec.d48;
import com.symetec.gx7;
import com.alnorel.android.core.account.AccountManager;
import com.alnorel.android.core.repository.CubeRepository;
import com.alnorel.android.repositories.DeleteCubeFriendRepository;
import com.alnorel.android.screens.geofence.GeofencesRepository;
import com.alnorel.android.screens.notifications.IFamilyInviteRespondRepository;
import com.alnorel.android.screens.profile.domain.usecase.DisconnectCubeUseCase;

/**
 * Factory for DisconnectCubeUseCase. It has five dependencies, and every one of them must be
 * resolvable before a use case can be built.
 */
public final class UserProfileModule_ProvideDisconnectCubeUseCaseFactory implements ag3<DisconnectCubeUseCase> {
  private final d48<CubeRepository> cubeRepositoryProvider;

  private final d48<IFamilyInviteRespondRepository> familyInviteRespondRepositoryProvider;

  private final d48<DeleteCubeFriendRepository> deleteCubeFriendRepositoryProvider;

  private final d48<AccountManager> accountManagerProvider;

  private final d48<GeofencesRepository> geofencesRepositoryProvider;

  public UserProfileModule_ProvideDisconnectCubeUseCaseFactory(
      d48<CubeRepository> cubeRepositoryProvider,
      d48<IFamilyInviteRespondRepository> familyInviteRespondRepositoryProvider,
      d48<DeleteCubeFriendRepository> deleteCubeFriendRepositoryProvider,
      d48<AccountManager> accountManagerProvider,
      d48<GeofencesRepository> geofencesRepositoryProvider) {
    this.cubeRepositoryProvider = cubeRepositoryProvider;
    this.familyInviteRespondRepositoryProvider = familyInviteRespondRepositoryProvider;
    this.deleteCubeFriendRepositoryProvider = deleteCubeFriendRepositoryProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.geofencesRepositoryProvider = geofencesRepositoryProvider;
  }

  public static UserProfileModule_ProvideDisconnectCubeUseCaseFactory create(
        d48<CubeRepository> cubeRepositoryProvider,
        d48<IFamilyInviteRespondRepository> familyInviteRespondRepositoryProvider,
        d48<DeleteCubeFriendRepository> deleteCubeFriendRepositoryProvider,
        d48<AccountManager> accountManagerProvider,
        d48<GeofencesRepository> geofencesRepositoryProvider) {
    return new UserProfileModule_ProvideDisconnectCubeUseCaseFactory(cubeRepositoryProvider, familyInviteRespondRepositoryProvider, deleteCubeFriendRepositoryProvider, accountManagerProvider, geofencesRepositoryProvider);
  }

  /**
   * The parameter is named familyRespondRepository while the matching field is
   * familyInviteRespondRepositoryProvider. Both carry IFamilyInviteRespondRepository.
   */
  public static DisconnectCubeUseCase provideDisconnectCubeUseCase(CubeRepository cubeRepository,
      IFamilyInviteRespondRepository familyRespondRepository,
      DeleteCubeFriendRepository deleteCubeFriendRepository,
      AccountManager accountManager,
      GeofencesRepository geofencesRepository) {
    return gx7.e(UserProfileModule.instance.provideDisconnectCubeUseCase(cubeRepository, familyRespondRepository, deleteCubeFriendRepository, accountManager, geofencesRepository));
  }

  /**
   * Providers are resolved in this order: cube, family respond, delete cube friend, account
   * manager, geofences. An exception from any of them propagates, and no use case is returned.
   */
  @Override public DisconnectCubeUseCase get() {
    return provideDisconnectCubeUseCase(cubeRepositoryProvider.get(), familyInviteRespondRepositoryProvider.get(), deleteCubeFriendRepositoryProvider.get(), accountManagerProvider.get(), geofencesRepositoryProvider.get());
  }
}
