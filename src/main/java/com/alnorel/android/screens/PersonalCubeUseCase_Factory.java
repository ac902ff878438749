/*
 * Dagger factory for PersonalCubeUseCase: each get creates a new instance with a repository taken
 * from the provider, then runs the members injector on it, so injected members are set only after
 * the constructor has finished.
 */
package com.alnorel.android.screens;

import dagger.MembersInjector;
import dagger.internal.Factory;

import com.alnorel.android.repositories.CubeRepository;

public final class PersonalCubeUseCase_Factory implements Factory<PersonalCubeUseCase> {
  private MembersInjector<PersonalCubeUseCase> personalCubeUseCaseProvider;

  private javax.inject.Provider<CubeRepository> cubeRepositoryProvider;

  public PersonalCubeUseCase_Factory(MembersInjector<PersonalCubeUseCase> personalCubeUseCaseProvider,
      javax.inject.Provider<CubeRepository> cubeRepositoryProvider) {
    this.personalCubeUseCaseProvider = personalCubeUseCaseProvider;
    this.cubeRepositoryProvider = cubeRepositoryProvider;
  }

  @Override
  public PersonalCubeUseCase get() {
    var instance = new PersonalCubeUseCase(cubeRepositoryProvider.get());
    personalCubeUseCaseProvider.injectMembers(instance);
    return instance;
  }
}
