package com.alnorel.android.screens.profile.di;

import com.symetec.ag3;
import com.symetec.cf5;
import com.symetec.d48;
import com.symetec.gx7;
import com.symetec.rx2;
import com.alnorel.android.repositories.NewCareRepository;
import com.alnorel.android.repositories.UserProfileRepository;
import com.alnorel.android.screens.pets.domain.PetRepository;
import com.alnorel.android.screens.profile.domain.usecase.DisconnectCubeUseCase;
import com.alnorel.android.screens.profile.domain.usecase.ObserveAllCubesUseCase;
import com.alnorel.android.screens.profile.ui.UserProfileViewModel;
import com.alnorel.android.superapp.SuperappManager;

/**
 * Builds a UserProfileViewModel from six providers. None of them is asked for a value at
 * construction, only when get() runs.
 */
public final class UserProfileModule_ProvideUserProfileViewModelFactory implements ag3<UserProfileViewModel> {
  private final d48<UserProfileRepository> userProfileRepository;

  private final d48<SuperappManager> superappManager;

  private final d48<DisconnectCubeUseCase> disconnectCubeUseCase;

  private final d48<ObserveAllCubesUseCase> observeAllCubesUseCase;

  private final d48<NewCareRepository> newCareRepository;

  private final d48<PetRepository> petRepository;

  public UserProfileModule_ProvideUserProfileViewModelFactory(
      d48<UserProfileRepository> userProfileRepository,
      d48<SuperappManager> superappManager,
      d48<DisconnectCubeUseCase> disconnectCubeUseCase,
      d48<ObserveAllCubesUseCase> observeAllCubesUseCase,
      d48<NewCareRepository> newCareRepository,
      d48<PetRepository> petRepository) {
    this.userProfileRepository = userProfileRepository;
    this.superappManager = superappManager;
    this.disconnectCubeUseCase = disconnectCubeUseCase;
    this.observeAllCubesUseCase = observeAllCubesUseCase;
    this.newCareRepository = newCareRepository;
    this.petRepository = petRepository;
  }

  public static UserProfileModule_ProvideUserProfileViewModelFactory create(
      d48<UserProfileRepository> userProfileRepository,
      d48<SuperappManager> superappManager,
      d48<DisconnectCubeUseCase> disconnectCubeUseCase,
      d48<ObserveAllCubesUseCase> observeAllCubesUseCase,
      d48<NewCareRepository> newCareRepository,
      d48<PetRepository> petRepository) {
    return new UserProfileModule_ProvideUserProfileViewModelFactory(userProfileRepository, superappManager, disconnectCubeUseCase, observeAllCubesUseCase, newCareRepository, petRepository);
  }

  /**
   * Static, so the view model can be built from values already resolved, without a factory
   * instance. SuperappManager alone arrives as a cf5 rather than as a plain instance.
   */
  public static UserProfileViewModel provideViewModel(UserProfileRepository userProfileRepository,
      cf5<SuperappManager> superappManager,
      DisconnectCubeUseCase disconnectCubeUseCase, ObserveAllCubesUseCase observeAllCubesUseCase,
      NewCareRepository newCareRepository, PetRepository petRepository) {
    return gx7.e(UserProfileModule.instance.provideUserProfileViewModel(userProfileRepository, superappManager, disconnectCubeUseCase, observeAllCubesUseCase, newCareRepository, petRepository));
  }

  @Override
  public UserProfileViewModel get() {
    // Every call fetches all dependencies again and asks the module again, so this factory keeps
    // nothing between calls. SuperappManager goes through rx2.b instead of being fetched with
    // get() like the others.
    return provideViewModel(userProfileRepository.get(), rx2.b(superappManager), disconnectCubeUseCase.get(), observeAllCubesUseCase.get(), newCareRepository.get(), petRepository.get());
  }
}
