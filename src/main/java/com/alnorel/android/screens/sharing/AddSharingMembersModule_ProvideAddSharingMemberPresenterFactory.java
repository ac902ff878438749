/*
 * Factory that assembles an AddSharingMemberPresenter from five use cases and an error handler.
 * The constructor stores one provider per dependency, and get resolves each of them and passes the
 * results to AddSharingMembersModule.INSTANCE through the static provide method. That method wraps
 * the module call in a non-null check, so the presenter it returns is never null. Because get
 * resolves the providers anew on every call, whether two presenters share use case instances
 * depends on how those providers are scoped.
 */
package com.alnorel.android.screens.sharing;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.screens.ErrorHandler;
import com.alnorel.android.screens.camera.settings.CubeUseCase;

/**
 * Because the presenter's destroy nulls the use cases it received, sharing them between presenters
 * would depend on provider scoping.
 */
public final class AddSharingMembersModule_ProvideAddSharingMemberPresenterFactory implements Factory<AddSharingMemberPresenter> {
  private final Provider<CubeUseCase> cubeUseCaseProvider;
  private final Provider<SharingMembersUseCase> sharingMembersUseCaseProvider;
  private final Provider<SearchUserByNameUseCase> searchUserByNameUseCaseProvider;
  private final Provider<FriendCubeMemberCreateUseCase> friendCubeMemberCreateUseCaseProvider;
  private final Provider<FamilyCubeMemberCreateUseCase> familyCubeMemberCreateUseCaseProvider;
  /**
   * The order of these six fields matches the order of the presenter's constructor and the module
   * method.
   */
  private final Provider<ErrorHandler> errorHandlerProvider;

  public AddSharingMembersModule_ProvideAddSharingMemberPresenterFactory(
      Provider<CubeUseCase> cubeUseCaseProvider,
      Provider<SharingMembersUseCase> sharingMembersUseCaseProvider,
      Provider<SearchUserByNameUseCase> searchUserByNameUseCaseProvider,
      Provider<FriendCubeMemberCreateUseCase> friendCubeMemberCreateUseCaseProvider,
      Provider<FamilyCubeMemberCreateUseCase> familyCubeMemberCreateUseCaseProvider,
      Provider<ErrorHandler> errorHandlerProvider) {
    this.cubeUseCaseProvider = cubeUseCaseProvider;
    this.sharingMembersUseCaseProvider = sharingMembersUseCaseProvider;
    this.searchUserByNameUseCaseProvider = searchUserByNameUseCaseProvider;
    this.friendCubeMemberCreateUseCaseProvider = friendCubeMemberCreateUseCaseProvider;
    this.familyCubeMemberCreateUseCaseProvider = familyCubeMemberCreateUseCaseProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  /**
   * Calls every provider once, in field order, and builds a new presenter each time.
   */
  @Override
  public AddSharingMemberPresenter get() {
    return provideAddSharingMemberPresenter(cubeUseCaseProvider.get(), sharingMembersUseCaseProvider.get(), searchUserByNameUseCaseProvider.get(), friendCubeMemberCreateUseCaseProvider.get(), familyCubeMemberCreateUseCaseProvider.get(), errorHandlerProvider.get());
  }

  /**
   * Takes the same providers, in the same order, as the constructor.
   */
  public static AddSharingMembersModule_ProvideAddSharingMemberPresenterFactory create(
      Provider<CubeUseCase> cubeUseCaseProvider,
      Provider<SharingMembersUseCase> sharingMembersUseCaseProvider,
      Provider<SearchUserByNameUseCase> searchUserByNameUseCaseProvider,
      Provider<FriendCubeMemberCreateUseCase> friendCubeMemberCreateUseCaseProvider,
      Provider<FamilyCubeMemberCreateUseCase> familyCubeMemberCreateUseCaseProvider,
      Provider<ErrorHandler> errorHandlerProvider) {
    return new AddSharingMembersModule_ProvideAddSharingMemberPresenterFactory(cubeUseCaseProvider, sharingMembersUseCaseProvider, searchUserByNameUseCaseProvider, friendCubeMemberCreateUseCaseProvider, familyCubeMemberCreateUseCaseProvider, errorHandlerProvider);
  }

  /**
   * The module method decides how the presenter is constructed. checkNotNullFromProvides throws a
   * NullPointerException if it returns null.
   */
  public static AddSharingMemberPresenter provideAddSharingMemberPresenter(
      CubeUseCase cubeUseCase, SharingMembersUseCase sharingMembersUseCase,
      SearchUserByNameUseCase searchUserByNameUseCase,
      FriendCubeMemberCreateUseCase friendCubeMemberCreateUseCase,
      FamilyCubeMemberCreateUseCase familyCubeMemberCreateUseCase, ErrorHandler errorHandler) {
    return Preconditions.checkNotNullFromProvides(AddSharingMembersModule.INSTANCE.provideAddSharingMemberPresenter(cubeUseCase, sharingMembersUseCase, searchUserByNameUseCase, friendCubeMemberCreateUseCase, familyCubeMemberCreateUseCase, errorHandler));
  }
}
