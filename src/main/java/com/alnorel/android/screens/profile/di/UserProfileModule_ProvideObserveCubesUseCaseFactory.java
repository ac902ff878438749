/*
 * Supplies ObserveAllCubesUseCase from four inputs: PetcRepositorySync, QueueInfoRepository, the
 * personal cameras use case and the friends-shared-cubes repository. get() resolves them and
 * passes them to UserProfileModule.INSTANCE.provideObserveAllCubesUseCase through the static
 * wrapper, throwing NullPointerException on a null result. In the component, the first three
 * providers call the application component on each get(), and the fourth is a cached provider that
 * itself needs PrivateApi and the cube model mapper.
 */
package com.alnorel.android.screens.profile.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.petc.api.repository.PetcRepositorySync;
import com.alnorel.android.petc.api.repository.QueueInfoRepository;
import com.alnorel.android.screens.AllPersonalCamerasUseCase;
import com.alnorel.android.screens.profile.domain.repository.FriendsSharedCubesRepository;
import com.alnorel.android.screens.profile.domain.usecase.ObserveAllCubesUseCase;

public final class UserProfileModule_ProvideObserveCubesUseCaseFactory implements Factory<ObserveAllCubesUseCase> {
  private final Provider<PetcRepositorySync> petcRepositorySyncProvider;

  private final Provider<QueueInfoRepository> queueInfoRepositoryProvider;

  private final Provider<AllPersonalCamerasUseCase> allPersonalCamerasUseCaseProvider;

  /**
   * In the component, this provider is DoubleCheck-cached, so repeated use cases built here would
   * share one repository.
   */
  private final Provider<FriendsSharedCubesRepository> friendsSharedCubesRepositoryProvider;

  public UserProfileModule_ProvideObserveCubesUseCaseFactory(
      Provider<PetcRepositorySync> petcRepositorySyncProvider,
      Provider<QueueInfoRepository> queueInfoRepositoryProvider,
      Provider<AllPersonalCamerasUseCase> allPersonalCamerasUseCaseProvider,
      Provider<FriendsSharedCubesRepository> friendsSharedCubesRepositoryProvider) {
    this.petcRepositorySyncProvider = petcRepositorySyncProvider;
    this.queueInfoRepositoryProvider = queueInfoRepositoryProvider;
    this.allPersonalCamerasUseCaseProvider = allPersonalCamerasUseCaseProvider;
    this.friendsSharedCubesRepositoryProvider = friendsSharedCubesRepositoryProvider;
  }

  public static UserProfileModule_ProvideObserveCubesUseCaseFactory create(
        Provider<PetcRepositorySync> petcRepositorySyncProvider,
        Provider<QueueInfoRepository> queueInfoRepositoryProvider,
        Provider<AllPersonalCamerasUseCase> allPersonalCamerasUseCaseProvider,
        Provider<FriendsSharedCubesRepository> friendsSharedCubesRepositoryProvider) {
    return new UserProfileModule_ProvideObserveCubesUseCaseFactory(petcRepositorySyncProvider, queueInfoRepositoryProvider, allPersonalCamerasUseCaseProvider, friendsSharedCubesRepositoryProvider);
  }

  /**
   * The static wrapper is named provideObserveCubesUseCase, while the module method it calls is
   * provideObserveAllCubesUseCase. The arguments go through in the same order they arrive.
   */
  public static ObserveAllCubesUseCase provideObserveCubesUseCase(PetcRepositorySync repositorySync,
      QueueInfoRepository queueInfoRepository,
      AllPersonalCamerasUseCase allPersonalCamerasUseCase,
      FriendsSharedCubesRepository friendsSharedCubesRepository) {
    return Preconditions.checkNotNullFromProvides(UserProfileModule.INSTANCE.provideObserveAllCubesUseCase(repositorySync, queueInfoRepository, allPersonalCamerasUseCase, friendsSharedCubesRepository));
  }

  /**
   * Each call resolves all four providers in parameter order and builds through the shared
   * UserProfileModule.INSTANCE.
   */
  @Override public ObserveAllCubesUseCase get() {
    return provideObserveCubesUseCase(petcRepositorySyncProvider.get(), queueInfoRepositoryProvider.get(), allPersonalCamerasUseCaseProvider.get(), friendsSharedCubesRepositoryProvider.get());
  }
}
