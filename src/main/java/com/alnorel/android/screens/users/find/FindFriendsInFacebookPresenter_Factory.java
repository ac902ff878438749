/*
 * Builds FindFriendsInFacebookPresenter instances for Dagger: each get() asks every provider for a
 * dependency, calls the presenter constructor with them, then runs member injection on the result.
 * The static create method is the way in, since the constructor is private.
 */
package com.alnorel.android.screens.users.find;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.MembersInjector;

import com.alnorel.android.screens.ErrorHandler;
import com.alnorel.android.screens.follow.FollowStatusToggleUseCase;

import javax.inject.Provider;

public final class FindFriendsInFacebookPresenter_Factory implements Factory<FindFriendsInFacebookPresenter> {
  /**
   * Applied to each presenter after construction, so injected members are filled only once the
   * constructor's null checks have passed.
   */
  private final MembersInjector<FindFriendsInFacebookPresenter> membersInjector;

  private final Provider<FollowStatusToggleUseCase> followStatusToggleUseCaseProvider;

  private final Provider<FindFriendsInFacebookUseCase> findFriendsInFacebookUseCaseProvider;

  private final Provider<CreateInvitationUseCase> createInvitationUseCaseProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  /**
   * The asserts run only when the JVM has assertions enabled; the presenter constructors still
   * throw IllegalArgumentException for null dependencies when get() runs.
   */
  private FindFriendsInFacebookPresenter_Factory(MembersInjector<FindFriendsInFacebookPresenter> membersInjector, Provider<FollowStatusToggleUseCase> followStatusToggleUseCaseProvider, Provider<FindFriendsInFacebookUseCase> findFriendsInFacebookUseCaseProvider, Provider<CreateInvitationUseCase> createInvitationUseCaseProvider, Provider<ErrorHandler> errorHandlerProvider) {  
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert followStatusToggleUseCaseProvider != null;
    this.followStatusToggleUseCaseProvider = followStatusToggleUseCaseProvider;
    assert findFriendsInFacebookUseCaseProvider != null;
    this.findFriendsInFacebookUseCaseProvider = findFriendsInFacebookUseCaseProvider;
    assert createInvitationUseCaseProvider != null;
    this.createInvitationUseCaseProvider = createInvitationUseCaseProvider;
    assert errorHandlerProvider != null;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  @Override
  public FindFriendsInFacebookPresenter get() {  
    // Argument order follows the constructor: follow toggle, load use case, invitation use case,
    // error handler; the four have distinct types, so a swap would not compile.
    var instance = new FindFriendsInFacebookPresenter(followStatusToggleUseCaseProvider.get(), findFriendsInFacebookUseCaseProvider.get(), createInvitationUseCaseProvider.get(), errorHandlerProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Entry point for graph wiring; returns the factory typed as the Factory interface.
   */
  public static Factory<FindFriendsInFacebookPresenter> create(MembersInjector<FindFriendsInFacebookPresenter> membersInjector, Provider<FollowStatusToggleUseCase> followStatusToggleUseCaseProvider, Provider<FindFriendsInFacebookUseCase> findFriendsInFacebookUseCaseProvider, Provider<CreateInvitationUseCase> createInvitationUseCaseProvider, Provider<ErrorHandler> errorHandlerProvider) {  
    return new FindFriendsInFacebookPresenter_Factory(membersInjector, followStatusToggleUseCaseProvider, findFriendsInFacebookUseCaseProvider, createInvitationUseCaseProvider, errorHandlerProvider);
  }
}
