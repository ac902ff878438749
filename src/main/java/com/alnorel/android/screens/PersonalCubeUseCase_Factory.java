package com.alnorel.android.screens;

import b.a.b_2;
import b.a.c_2;
import b.a_2;

import com.alnorel.android.repositories.CubeRepository;

public final class PersonalCubeUseCase_Factory implements b_2<PersonalCubeUseCase> {
  private a_2<PersonalCubeUseCase> personalCubeUseCaseProvider;

  private javax.a.a_2<CubeRepository> cubeRepositoryProvider;

  @Override
  public PersonalCubeUseCase get() {
    // Each get builds a new use case from the provider's repository and hands it to c_2.a together
    // with personalCubeUseCaseProvider.
    return c_2.a(
        personalCubeUseCaseProvider, new PersonalCubeUseCase(cubeRepositoryProvider.get()));
  }
}
