/*
 * Builds SharedCubeListPresenter for Dagger: each get pulls the shared cubes use case, the
 * queue-info use case and the error handler from their providers, calls the constructor, then runs
 * the members injector on the new instance.
 */
package com.alnorel.android.screens.cubes;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import com.alnorel.android.petc.usecases.PetcQueueInfoUseCase;

import javax.inject.Provider;

public final class SharedCubeListPresenter_Factory implements Factory<SharedCubeListPresenter> {
  /**
   * Runs after construction, so any field injection for the presenter takes place before it is
   * returned.
   */
  private final MembersInjector<SharedCubeListPresenter> membersInjector;
  private final Provider<SharedCubesUseCase> sharedCubesUseCaseProvider;
  private final Provider<PetcQueueInfoUseCase> petcQueueInfoUseCaseProvider;
  
  private final Provider<CubeListErrorHandler> errorHandlerProvider;

  private SharedCubeListPresenter_Factory(MembersInjector<SharedCubeListPresenter> membersInjector, Provider<SharedCubesUseCase> sharedCubesUseCaseProvider, Provider<PetcQueueInfoUseCase> petcQueueInfoUseCaseProvider, Provider<CubeListErrorHandler> errorHandlerProvider) {  
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert sharedCubesUseCaseProvider != null;
    this.sharedCubesUseCaseProvider = sharedCubesUseCaseProvider;
    assert petcQueueInfoUseCaseProvider != null;
    this.petcQueueInfoUseCaseProvider = petcQueueInfoUseCaseProvider;
    assert errorHandlerProvider != null;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  @Override
  public SharedCubeListPresenter get() {  
    // Constructs a new presenter on every call; the constructor rejects a null use case or error
    // handler with IllegalArgumentException.
    var instance = new SharedCubeListPresenter(sharedCubesUseCaseProvider.get(), petcQueueInfoUseCaseProvider.get(), errorHandlerProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * The constructor is private, so create is the entry point; its asserts only run when the JVM
   * has assertions enabled.
   */
  public static Factory<SharedCubeListPresenter> create(MembersInjector<SharedCubeListPresenter> membersInjector, Provider<SharedCubesUseCase> sharedCubesUseCaseProvider, Provider<PetcQueueInfoUseCase> petcQueueInfoUseCaseProvider, Provider<CubeListErrorHandler> errorHandlerProvider) {  
      return new SharedCubeListPresenter_Factory(membersInjector, sharedCubesUseCaseProvider, petcQueueInfoUseCaseProvider, errorHandlerProvider);
  }
}
