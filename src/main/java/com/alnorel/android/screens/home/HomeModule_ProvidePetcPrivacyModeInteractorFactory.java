/*
 * Provides a PetcPrivacyModeInteractor that HomeModule.getPetcPrivacyModeInteractor builds from a
 * PetcRepositorySync. The factory keeps only the repository provider and reads it inside get().
 * The value then goes through the static provide method, whose null check turns a null result into
 * a NullPointerException.
 */
package com.alnorel.android.screens.home;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.petc.api.repository.PetcRepositorySync;
import com.alnorel.android.petc.usecases.PetcPrivacyModeInteractor;

public final class HomeModule_ProvidePetcPrivacyModeInteractorFactory implements Factory<PetcPrivacyModeInteractor> {
  private final Provider<PetcRepositorySync> petcRepositorySyncProvider;

  public HomeModule_ProvidePetcPrivacyModeInteractorFactory(
      Provider<PetcRepositorySync> petcRepositorySyncProvider) {
    this.petcRepositorySyncProvider = petcRepositorySyncProvider;
  }

  public static HomeModule_ProvidePetcPrivacyModeInteractorFactory create(
      Provider<PetcRepositorySync> petcRepositorySyncProvider) {
    return new HomeModule_ProvidePetcPrivacyModeInteractorFactory(petcRepositorySyncProvider);
  }

  /**
   * Callable without a factory instance when a PetcRepositorySync is already available. It behaves
   * like get() apart from where the repository comes from.
   */
  public static PetcPrivacyModeInteractor providePetcPrivacyModeInteractor(
      PetcRepositorySync petcRepositorySync) {
    return Preconditions.checkNotNull(HomeModule.INSTANCE.getPetcPrivacyModeInteractor(petcRepositorySync));
  }

  @Override
  public PetcPrivacyModeInteractor get() {
    return providePetcPrivacyModeInteractor(petcRepositorySyncProvider.get());
  }
}
