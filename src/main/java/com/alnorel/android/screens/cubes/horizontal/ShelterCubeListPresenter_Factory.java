/*
 * Builds ShelterCubeListPresenter for Dagger. Each get call pulls one dependency from each of the
 * three providers, constructs the presenter with them, and then runs the members injector on it
 * before returning it. The providers are stored as given, so whether get yields shared or fresh
 * dependencies depends on their own scoping.
 */
package com.alnorel.android.screens.cubes.horizontal;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import com.alnorel.android.petc.usecases.PetcQueueInfoUseCase;
import com.alnorel.android.screens.cubes.CubeListErrorHandler;

import javax.inject.Provider;

public final class ShelterCubeListPresenter_Factory implements Factory<ShelterCubeListPresenter> {
  private final MembersInjector<ShelterCubeListPresenter> membersInjector;

  private final Provider<ShelterCubesUseCase> shelterCubesUseCaseProvider;

  private final Provider<PetcQueueInfoUseCase> petcQueueInfoUseCaseProvider;

  private final Provider<CubeListErrorHandler> cubeListErrorHandlerProvider;

  public ShelterCubeListPresenter_Factory(
      MembersInjector<ShelterCubeListPresenter> membersInjector,
      Provider<ShelterCubesUseCase> shelterCubesUseCaseProvider,
      Provider<PetcQueueInfoUseCase> petcQueueInfoUseCaseProvider,
      Provider<CubeListErrorHandler> cubeListErrorHandlerProvider) {
    // These asserts run only when Java assertions are enabled; with assertions off, a null
    // argument instead fails later, when get dereferences it.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert shelterCubesUseCaseProvider != null;
    this.shelterCubesUseCaseProvider = shelterCubesUseCaseProvider;
    assert petcQueueInfoUseCaseProvider != null;
    this.petcQueueInfoUseCaseProvider = petcQueueInfoUseCaseProvider;
    assert cubeListErrorHandlerProvider != null;
    this.cubeListErrorHandlerProvider = cubeListErrorHandlerProvider;
  }

  @Override
  public ShelterCubeListPresenter get() {
    // The constructor throws IllegalArgumentException if the use case provider or the error
    // handler provider yields null.
    var instance = new ShelterCubeListPresenter(shelterCubesUseCaseProvider.get(), petcQueueInfoUseCaseProvider.get(), cubeListErrorHandlerProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }
}
