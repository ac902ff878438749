/*
 * Dagger factory for FollowingPresenter: each get fetches a following-list use case and a
 * follow-toggle use case from their providers, passes them to the constructor, then runs the
 * members injector on the new instance before returning it. Whether repeated calls share use cases
 * depends on the providers' scopes.
 */
package com.alnorel.android.screens.follow;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import com.alnorel.android.model.UserModel;
import com.alnorel.android.screens.UseCase;

import java.util.List;

import javax.inject.Provider;

public final class FollowingPresenter_Factory implements Factory<FollowingPresenter> {
  private MembersInjector<FollowingPresenter> membersInjector;
  private Provider<UseCase<List<UserModel>>> followingUseCaseProvider;
  private Provider<FollowStatusToggleUseCase> followStatusToggleUseCaseProvider;

  public FollowingPresenter_Factory(MembersInjector<FollowingPresenter> membersInjector,
      Provider<UseCase<List<UserModel>>> followingUseCaseProvider,
      Provider<FollowStatusToggleUseCase> followStatusToggleUseCaseProvider) {
    this.membersInjector = membersInjector;
    this.followingUseCaseProvider = followingUseCaseProvider;
    this.followStatusToggleUseCaseProvider = followStatusToggleUseCaseProvider;
  }

  public static FollowingPresenter_Factory create(
      MembersInjector<FollowingPresenter> membersInjector,
      Provider<UseCase<List<UserModel>>> followingUseCaseProvider,
      Provider<FollowStatusToggleUseCase> followStatusToggleUseCaseProvider) {
    return new FollowingPresenter_Factory(membersInjector, followingUseCaseProvider,
        followStatusToggleUseCaseProvider);
  }

  @Override
  public FollowingPresenter get() {
    var instance = new FollowingPresenter(followingUseCaseProvider.get(), followStatusToggleUseCaseProvider.get());
    // Field injection runs after construction, so injected members are not yet set while the
    // constructor runs and its checks see only the two arguments.
    membersInjector.injectMembers(instance);
    return instance;
  }
}
