/*
 * Creates AddPetUseCase for Dagger from a pet repository and an onboarding tracker interactor.
 * get() takes one of each from its providers and passes them to
 * PetFlowModule.provideAddPetUseCase. The static method serves callers that already hold both
 * values.
 */
package com.alnorel.android.screens.pets.flow;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.screens.onboarding.domain.OnboardingTrackerActionInteractor;
import com.alnorel.android.screens.pets.domain.PetRepository;
import com.alnorel.android.screens.pets.domain.usecase.AddPetUseCase;

public final class PetFlowModule_ProvideAddPetUseCaseFactory implements Factory<AddPetUseCase> {
  private final Provider<PetRepository> repositoryProvider;

  private final Provider<OnboardingTrackerActionInteractor> onboardingTrackerActionInteractorProvider;

  public PetFlowModule_ProvideAddPetUseCaseFactory(
      Provider<PetRepository> repositoryProvider,
      Provider<OnboardingTrackerActionInteractor> onboardingTrackerActionInteractorProvider) {
    this.repositoryProvider = repositoryProvider;
    this.onboardingTrackerActionInteractorProvider = onboardingTrackerActionInteractorProvider;
  }

  public static PetFlowModule_ProvideAddPetUseCaseFactory create(
      Provider<PetRepository> repositoryProvider,
      Provider<OnboardingTrackerActionInteractor> onboardingTrackerActionInteractorProvider) {
    return new PetFlowModule_ProvideAddPetUseCaseFactory(repositoryProvider, onboardingTrackerActionInteractorProvider);
  }

  public static AddPetUseCase provideAddPetUseCase(PetRepository repository,
      OnboardingTrackerActionInteractor onboardingTrackerActionInteractor) {
    // The module result is checked, so a null use case surfaces as a NullPointerException here
    // instead of later in the pet flow.
    return Preconditions.checkNotNullFromProvides(PetFlowModule.INSTANCE.provideAddPetUseCase(repository, onboardingTrackerActionInteractor));
  }

  @Override
  public AddPetUseCase get() {
    // The repository is requested before the interactor. Nothing is cached here; in
    // DaggerPetFlowComponent this factory is wrapped in DoubleCheck, so the module runs once per
    // component.
    return provideAddPetUseCase(repositoryProvider.get(), onboardingTrackerActionInteractorProvider.get());
  }
}
