/*
 * Builds AddSharingMemberPresenter instances on demand for dependency injection. create records a
 * members injector and six providers. Each get() asks every provider for a value, passes the six
 * values to the presenter constructor, then lets the members injector fill any injectable fields
 * or methods on the new object before returning it. Nothing is cached, so every get() yields a new
 * presenter and repeats every provider lookup.
 */
package com.alnorel.android.screens.sharing;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import com.alnorel.android.screens.ErrorHandler;
import com.alnorel.android.screens.camera.settings.CubeUseCase;
import com.alnorel.android.screens.search.friends.SearchUserByNameUseCase;

import javax.inject.Provider;

public final class AddSharingMemberPresenter_Factory implements Factory<AddSharingMemberPresenter> {
  private final MembersInjector<AddSharingMemberPresenter> membersInjector;

  private final Provider<CubeUseCase> cubeUseCaseProvider;

  private final Provider<SharingMembersUseCase> sharingMembersUseCaseProvider;

  private final Provider<SearchUserByNameUseCase> searchUserByNameUseCaseProvider;

  private final Provider<FriendCubeMemberCreateUseCase> friendCubeMemberCreateUseCaseProvider;

  private final Provider<FamilyCubeMemberCreateUseCase> familyCubeMemberCreateUseCaseProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  private AddSharingMemberPresenter_Factory(
      MembersInjector<AddSharingMemberPresenter> membersInjector,
      Provider<CubeUseCase> cubeUseCaseProvider,
      Provider<SharingMembersUseCase> sharingMembersUseCaseProvider,
      Provider<SearchUserByNameUseCase> searchUserByNameUseCaseProvider,
      Provider<FriendCubeMemberCreateUseCase> friendCubeMemberCreateUseCaseProvider,
      Provider<FamilyCubeMemberCreateUseCase> familyCubeMemberCreateUseCaseProvider,
      Provider<ErrorHandler> errorHandlerProvider) {
    // These null checks run only when the JVM has assertions enabled; otherwise a null argument is
    // stored as is and shows up as a NullPointerException on the first get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert cubeUseCaseProvider != null;
    this.cubeUseCaseProvider = cubeUseCaseProvider;
    assert sharingMembersUseCaseProvider != null;
    this.sharingMembersUseCaseProvider = sharingMembersUseCaseProvider;
    assert searchUserByNameUseCaseProvider != null;
    this.searchUserByNameUseCaseProvider = searchUserByNameUseCaseProvider;
    assert friendCubeMemberCreateUseCaseProvider != null;
    this.friendCubeMemberCreateUseCaseProvider = friendCubeMemberCreateUseCaseProvider;
    assert familyCubeMemberCreateUseCaseProvider != null;
    this.familyCubeMemberCreateUseCaseProvider = familyCubeMemberCreateUseCaseProvider;
    assert errorHandlerProvider != null;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  @Override
  public final AddSharingMemberPresenter get() {
    // Each provider is queried once per call, in constructor argument order. If one throws,
    // construction stops and no presenter is returned.
    var instance = new AddSharingMemberPresenter(cubeUseCaseProvider.get(), sharingMembersUseCaseProvider.get(), searchUserByNameUseCaseProvider.get(), friendCubeMemberCreateUseCaseProvider.get(), familyCubeMemberCreateUseCaseProvider.get(), errorHandlerProvider.get());
    // Member injection needs a live instance, so it must follow the constructor. Without it, any
    // field- or method-injected members of the presenter stay unset.
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Stands in for the private constructor. It only wraps the arguments and calls no provider, so
   * every lookup waits until get().
   */
  public static Factory<AddSharingMemberPresenter> create(
      MembersInjector<AddSharingMemberPresenter> membersInjector,
      Provider<CubeUseCase> cubeUseCaseProvider,
      Provider<SharingMembersUseCase> sharingMembersUseCaseProvider,
      Provider<SearchUserByNameUseCase> searchUserByNameUseCaseProvider,
      Provider<FriendCubeMemberCreateUseCase> friendCubeMemberCreateUseCaseProvider,
      Provider<FamilyCubeMemberCreateUseCase> familyCubeMemberCreateUseCaseProvider,
      Provider<ErrorHandler> errorHandlerProvider) {
    return new AddSharingMemberPresenter_Factory(
        membersInjector,
        cubeUseCaseProvider,
        sharingMembersUseCaseProvider,
        searchUserByNameUseCaseProvider,
        friendCubeMemberCreateUseCaseProvider,
        familyCubeMemberCreateUseCaseProvider,
        errorHandlerProvider);
  }
}
