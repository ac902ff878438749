/*
 * Builds the PetcPrivacyModeInteractor that the compose factory takes by passing a
 * PetcRepositorySync to GameUseCasesModule.INSTANCE.petcPrivacyModeInteractor. The repository
 * provider is stored at construction and called once per get(), never earlier.
 */
package com.alnorel.android.screens.play.usecases;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.petc.api.repository.PetcRepositorySync;
import com.alnorel.android.petc.usecases.PetcPrivacyModeInteractor;

public final class GameUseCasesModule_ProvidePetcPrivacyModeInteractorFactory implements Factory<PetcPrivacyModeInteractor> {
  private final Provider<PetcRepositorySync> petcRepositorySyncProvider;

  public GameUseCasesModule_ProvidePetcPrivacyModeInteractorFactory(
      Provider<PetcRepositorySync> petcRepositorySyncProvider) {
    this.petcRepositorySyncProvider = petcRepositorySyncProvider;
  }

  public static GameUseCasesModule_ProvidePetcPrivacyModeInteractorFactory create(
      Provider<PetcRepositorySync> petcRepositorySyncProvider) {
    return new GameUseCasesModule_ProvidePetcPrivacyModeInteractorFactory(petcRepositorySyncProvider);
  }

  public static PetcPrivacyModeInteractor providePetcPrivacyModeInteractor(
      PetcRepositorySync petcRepositorySync) {
    // A null repository is forwarded unchanged, and only a null interactor from the module causes
    // a NullPointerException.
    return Preconditions.checkNotNullFromProvides(GameUseCasesModule.INSTANCE.petcPrivacyModeInteractor(petcRepositorySync));
  }

  @Override
  public PetcPrivacyModeInteractor get() {
    return providePetcPrivacyModeInteractor(petcRepositorySyncProvider.get());
  }
}
