/*
 * Supplies UseCase<List<UserModel>> for Dagger by taking a UserListUseCase from its provider on
 * each get and returning it through the module's static binding method. Instances come only from
 * create, because the constructor is private.
 */
package com.alnorel.android.screens.follow;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.alnorel.android.model.UserModel;
import com.alnorel.android.screens.UseCase;

import java.util.List;

import javax.inject.Provider;

public final class BaseFollowModule_ProvideUserListUseCaseFactory implements Factory<UseCase<List<UserModel>>> {
  private final BaseFollowModule module;

  private final Provider<UserListUseCase> userListUseCaseProvider;

  private BaseFollowModule_ProvideUserListUseCaseFactory(BaseFollowModule module, Provider<UserListUseCase> userListUseCaseProvider) {
    // assert runs only with assertions enabled, so a null argument otherwise shows up later, at
    // the first get.
    assert module != null;
    this.module = module;
    assert userListUseCaseProvider != null;
    this.userListUseCaseProvider = userListUseCaseProvider;
  }

  @Override
  public final UseCase<List<UserModel>> get() {
    // Each get asks the provider again; one shared instance comes only from wrapping this factory,
    // as the followers component does with DoubleCheck.
    return Preconditions.checkNotNull(
        BaseFollowModule.provideUserListUseCase(userListUseCaseProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UseCase<List<UserModel>>> create(BaseFollowModule module, Provider<UserListUseCase> userListUseCaseProvider) {
    return new BaseFollowModule_ProvideUserListUseCaseFactory(module, userListUseCaseProvider);
  }
}
