/*
 * Supplies UseCase<Boolean> for Dagger by taking a FollowStatusToggleUseCase from its provider on
 * each get and returning it through the module's static binding method.
 */
package com.alnorel.android.screens.follow;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.alnorel.android.screens.UseCase;

import javax.inject.Provider;

public final class BaseFollowModule_ProvideFollowStatusUseCaseFactory implements Factory<UseCase<Boolean>> {
  private Provider<FollowStatusToggleUseCase> followStatusToggleUseCaseProvider;

  public BaseFollowModule_ProvideFollowStatusUseCaseFactory(
      Provider<FollowStatusToggleUseCase> followStatusToggleUseCaseProvider) {
    this.followStatusToggleUseCaseProvider = followStatusToggleUseCaseProvider;
  }

  public static BaseFollowModule_ProvideFollowStatusUseCaseFactory create(
      Provider<FollowStatusToggleUseCase> followStatusToggleUseCaseProvider) {
    return new BaseFollowModule_ProvideFollowStatusUseCaseFactory(
        followStatusToggleUseCaseProvider);
  }

  @Override
  public final UseCase<Boolean> get() {
    // checkNotNull turns a null from the binding into a NullPointerException with this message, so
    // the consumer never receives null.
    return Preconditions.checkNotNull(
        BaseFollowModule.provideFollowStatusUseCase(followStatusToggleUseCaseProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
