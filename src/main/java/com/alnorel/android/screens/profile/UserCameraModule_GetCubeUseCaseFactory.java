/*
 * Dagger factory that exposes a CubesUseCase as the UseCase<List<CubeModel>> binding through the
 * static UserCameraModule.getCubeUseCase.
 */
package com.alnorel.android.screens.profile;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.alnorel.android.model.CubeModel;
import com.alnorel.android.screens.UseCase;

import java.util.List;

import javax.inject.Provider;

public final class UserCameraModule_GetCubeUseCaseFactory implements Factory<UseCase<List<CubeModel>>> {

  private Provider<CubesUseCase> cubesUseCaseProvider;

  public UserCameraModule_GetCubeUseCaseFactory(Provider<CubesUseCase> cubesUseCaseProvider) {
    this.cubesUseCaseProvider = cubesUseCaseProvider;
  }

  public static UserCameraModule_GetCubeUseCaseFactory create(
      Provider<CubesUseCase> cubesUseCaseProvider) {
    return new UserCameraModule_GetCubeUseCaseFactory(cubesUseCaseProvider);
  }

  @Override
  public final UseCase<List<CubeModel>> get() {
    // Each get() asks the provider for a CubesUseCase, and a null result from the module method
    // throws NullPointerException.
    return Preconditions.checkNotNull(
        UserCameraModule.getCubeUseCase(cubesUseCaseProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
