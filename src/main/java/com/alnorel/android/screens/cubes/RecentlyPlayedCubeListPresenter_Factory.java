/*
 * Creates RecentlyPlayedCubeListPresenter objects for injection. create stores a member injector
 * and providers for the use case, the queue info use case and the error handler. Each get call
 * builds a new presenter from values taken from those providers and then runs the member injector
 * on it.
 */
package com.alnorel.android.screens.cubes;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import com.alnorel.android.petc.usecases.PetcQueueInfoUseCase;

import javax.inject.Provider;

public final class RecentlyPlayedCubeListPresenter_Factory implements Factory<RecentlyPlayedCubeListPresenter> {
  /**
   * True when assertions are disabled for this class. The constructor's null checks then do
   * nothing, so a null provider fails only later, when get calls it.
   */
  private static final boolean assertionsDisabled = !RecentlyPlayedCubeListPresenter_Factory.class.desiredAssertionStatus();
  private final MembersInjector<RecentlyPlayedCubeListPresenter> membersInjector;
  private final Provider<RecentlyPlayedCubesUseCase> useCaseProvider;
  private final Provider<PetcQueueInfoUseCase> queueInfoUseCaseProvider;
  private final Provider<CubeListErrorHandler> errorHandlerProvider;

  private RecentlyPlayedCubeListPresenter_Factory(MembersInjector<RecentlyPlayedCubeListPresenter> membersInjector, Provider<RecentlyPlayedCubesUseCase> useCaseProvider, Provider<PetcQueueInfoUseCase> queueInfoUseCaseProvider, Provider<CubeListErrorHandler> errorHandlerProvider) {
    if (!assertionsDisabled && membersInjector == null) {
      throw new AssertionError();
    }
    this.membersInjector = membersInjector;
    if (!assertionsDisabled && useCaseProvider == null) {
      throw new AssertionError();
    }
    this.useCaseProvider = useCaseProvider;
    if (!assertionsDisabled && queueInfoUseCaseProvider == null) {
      throw new AssertionError();
    }
    this.queueInfoUseCaseProvider = queueInfoUseCaseProvider;
    if (!assertionsDisabled && errorHandlerProvider == null) {
      throw new AssertionError();
    }
    this.errorHandlerProvider = errorHandlerProvider;
  }

  @Override
  public final RecentlyPlayedCubeListPresenter get() {
    // The presenter constructor throws IllegalArgumentException when the use case or the error
    // handler it receives is null.
    var instance = new RecentlyPlayedCubeListPresenter(useCaseProvider.get(), queueInfoUseCaseProvider.get(), errorHandlerProvider.get());
    // Member injection runs after construction, on the finished presenter, before the presenter is
    // returned.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<RecentlyPlayedCubeListPresenter> create(MembersInjector<RecentlyPlayedCubeListPresenter> membersInjector, Provider<RecentlyPlayedCubesUseCase> useCaseProvider, Provider<PetcQueueInfoUseCase> queueInfoUseCaseProvider, Provider<CubeListErrorHandler> errorHandlerProvider) {
    return new RecentlyPlayedCubeListPresenter_Factory(membersInjector, useCaseProvider, queueInfoUseCaseProvider, errorHandlerProvider);
  }
}
