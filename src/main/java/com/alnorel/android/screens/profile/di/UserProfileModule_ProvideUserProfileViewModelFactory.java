/*
 * Builds a UserProfileViewModel on request by resolving six dependencies from their providers and
 * handing them to UserProfileModule.INSTANCE.provideUserProfileViewModel. The instance method
 * get() pulls each Provider and then calls the static provideViewModel. That static method makes
 * the module call and rejects a null result. The only state is the six providers given at
 * construction, so one factory can serve any number of requests.
 */
package com.alnorel.android.screens.profile.di;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.repositories.NewCareRepository;
import com.alnorel.android.repositories.UserProfileRepository;
import com.alnorel.android.screens.pets.domain.PetRepository;
import com.alnorel.android.screens.profile.domain.usecase.DisconnectCubeUseCase;
import com.alnorel.android.screens.profile.domain.usecase.ObserveAllCubesUseCase;
import com.alnorel.android.screens.profile.ui.UserProfileViewModel;
import com.alnorel.android.superapp.SuperappManager;

public final class UserProfileModule_ProvideUserProfileViewModelFactory implements Factory<UserProfileViewModel> {
  /**
   * Dependencies are held as providers, not instances, so building the factory resolves nothing;
   * resolution waits until get() runs.
   */
  private final Provider<UserProfileRepository> userProfileRepository;

  /**
   * This is kept as a Provider so get() can wrap it in a Lazy. The view model then receives a
   * handle, and SuperappManager is obtained only when that handle is first read.
   */
  private final Provider<SuperappManager> superappManager;

  private final Provider<DisconnectCubeUseCase> disconnectCubeUseCase;

  private final Provider<ObserveAllCubesUseCase> observeAllCubesUseCase;

  private final Provider<NewCareRepository> newCareRepository;

  private final Provider<PetRepository> petRepository;

  public UserProfileModule_ProvideUserProfileViewModelFactory(
      Provider<UserProfileRepository> userProfileRepository,
      Provider<SuperappManager> superappManager,
      Provider<DisconnectCubeUseCase> disconnectCubeUseCase,
      Provider<ObserveAllCubesUseCase> observeAllCubesUseCase,
      Provider<NewCareRepository> newCareRepository,
      Provider<PetRepository> petRepository) {
    this.userProfileRepository = userProfileRepository;
    this.superappManager = superappManager;
    this.disconnectCubeUseCase = disconnectCubeUseCase;
    this.observeAllCubesUseCase = observeAllCubesUseCase;
    this.newCareRepository = newCareRepository;
    this.petRepository = petRepository;
  }

  /**
   * Static counterpart of the constructor. It stores the same six providers in the same order and
   * fetches nothing yet.
   */
  public static UserProfileModule_ProvideUserProfileViewModelFactory create(
      Provider<UserProfileRepository> userProfileRepository,
      Provider<SuperappManager> superappManager,
      Provider<DisconnectCubeUseCase> disconnectCubeUseCase,
      Provider<ObserveAllCubesUseCase> observeAllCubesUseCase,
      Provider<NewCareRepository> newCareRepository,
      Provider<PetRepository> petRepository) {
    return new UserProfileModule_ProvideUserProfileViewModelFactory(userProfileRepository, superappManager, disconnectCubeUseCase, observeAllCubesUseCase, newCareRepository, petRepository);
  }

  /**
   * Static, so the view model can be built from values already resolved, without a factory
   * instance. SuperappManager alone arrives as a Lazy rather than as a plain instance.
   */
  public static UserProfileViewModel provideViewModel(UserProfileRepository userProfileRepository,
      Lazy<SuperappManager> superappManager,
      DisconnectCubeUseCase disconnectCubeUseCase, ObserveAllCubesUseCase observeAllCubesUseCase,
      NewCareRepository newCareRepository, PetRepository petRepository) {
    // checkNotNullFromProvides throws NullPointerException when the module returns null, so
    // callers never receive a null view model from here.
    return Preconditions.checkNotNullFromProvides(UserProfileModule.INSTANCE.provideUserProfileViewModel(userProfileRepository, superappManager, disconnectCubeUseCase, observeAllCubesUseCase, newCareRepository, petRepository));
  }

  @Override
  public UserProfileViewModel get() {
    // Every call fetches all dependencies again and asks the module again, so this factory keeps
    // nothing between calls. SuperappManager goes through DoubleCheck.lazy instead of being fetched with
    // get() like the others.
    return provideViewModel(userProfileRepository.get(), DoubleCheck.lazy(superappManager), disconnectCubeUseCase.get(), observeAllCubesUseCase.get(), newCareRepository.get(), petRepository.get());
  }
}
