/*
 * A dagger Factory that builds a new FollowingCubeListPresenter on each get. It takes the list use
 * case, queue info use case and error handler from their providers in that order, constructs the
 * presenter, and then runs the members injector on it. The private constructor leaves create as
 * the only way to build the factory.
 */
package com.alnorel.android.screens.cubes;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import com.alnorel.android.petc.usecases.PetcQueueInfoUseCase;

import javax.inject.Provider;

public final class FollowingCubeListPresenter_Factory implements Factory<FollowingCubeListPresenter> {
  private final MembersInjector<FollowingCubeListPresenter> membersInjector;
  private final Provider<FollowingCubeListUseCase> useCaseProvider;
  private final Provider<PetcQueueInfoUseCase> queueInfoUseCaseProvider;
  private final Provider<CubeListErrorHandler> errorHandlerProvider;

  private FollowingCubeListPresenter_Factory(
      MembersInjector<FollowingCubeListPresenter> membersInjector,
      Provider<FollowingCubeListUseCase> useCaseProvider,
      Provider<PetcQueueInfoUseCase> queueInfoUseCaseProvider,
      Provider<CubeListErrorHandler> errorHandlerProvider) {  
    // These null checks only run when assertions are enabled. Without them, a null provider fails
    // later, in get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert useCaseProvider != null;
    this.useCaseProvider = useCaseProvider;
    assert queueInfoUseCaseProvider != null;
    this.queueInfoUseCaseProvider = queueInfoUseCaseProvider;
    assert errorHandlerProvider != null;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  @Override
  public FollowingCubeListPresenter get() {  
    // Each call asks every provider again. A null use case or error handler makes the presenter
    // constructor throw IllegalArgumentException.
    var instance = new FollowingCubeListPresenter(useCaseProvider.get(), queueInfoUseCaseProvider.get(), errorHandlerProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<FollowingCubeListPresenter> create(
      MembersInjector<FollowingCubeListPresenter> membersInjector,
      Provider<FollowingCubeListUseCase> useCaseProvider,
      Provider<PetcQueueInfoUseCase> queueInfoUseCaseProvider,
      Provider<CubeListErrorHandler> errorHandlerProvider) {  
    return new FollowingCubeListPresenter_Factory(
        membersInjector,
        useCaseProvider ,
        queueInfoUseCaseProvider ,
        errorHandlerProvider );
  }
}
