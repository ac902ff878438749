/*
 * A Dagger Factory that builds GetArchivedCamerasUseCase from its two repository providers and
 * then runs member injection on the new instance. Each get() call creates a fresh instance and
 * fetches both repositories from their providers again.
 */
package com.alnorel.android.screens.home;

import dagger.MembersInjector;
import dagger.internal.Factory;
import javax.inject.Provider;

import com.alnorel.android.repositories.CareRepository;
import com.alnorel.android.repositories.CubeRepository;


public final class GetArchivedCamerasUseCase_Factory implements Factory<GetArchivedCamerasUseCase> {
  /**
   * The static block sets this to true, so the constructor's null checks never throw.
   */
  private static final boolean $assertionsOff;

  private final MembersInjector<GetArchivedCamerasUseCase> membersInjector;

  private final Provider<CubeRepository> cubeRepositoryProvider;

  private final Provider<CareRepository> careRepositoryProvider;

  private GetArchivedCamerasUseCase_Factory(
      MembersInjector<GetArchivedCamerasUseCase> membersInjector,
      Provider<CubeRepository> cubeRepositoryProvider,
      Provider<CareRepository> careRepositoryProvider) {
    if (!$assertionsOff && membersInjector == null) {
      throw new AssertionError();
    }
    this.membersInjector = membersInjector;
    if (!$assertionsOff && cubeRepositoryProvider == null) {
      throw new AssertionError();
    }
    this.cubeRepositoryProvider = cubeRepositoryProvider;
    if (!$assertionsOff && careRepositoryProvider == null) {
      throw new AssertionError();
    }
    this.careRepositoryProvider = careRepositoryProvider;
  }

  @Override
  public GetArchivedCamerasUseCase get() {
    // Constructor injection comes first; injectMembers then fills any injected fields or methods
    // on the object already built.
    var instance = new GetArchivedCamerasUseCase(cubeRepositoryProvider.get(), careRepositoryProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * The static entry point, since the constructor is private.
   */
  public static Factory<GetArchivedCamerasUseCase> create(
      MembersInjector<GetArchivedCamerasUseCase> membersInjector,
      Provider<CubeRepository> cubeRepositoryProvider,
      Provider<CareRepository> careRepositoryProvider) {
    return new GetArchivedCamerasUseCase_Factory(
        membersInjector, cubeRepositoryProvider, careRepositoryProvider);
  }

  static {
    $assertionsOff = true;
  }
}
