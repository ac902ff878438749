package com.alnorel.android.screens.sharing;

import com.symetec.DependencyFactory;
import com.symetec.ViewModelProviderHolder;
import com.symetec.gx7;
import com.alnorel.android.screens.ErrorHandler;
import com.alnorel.android.screens.camera.settings.CubeUseCase;

/**
 * Builds the presenter from six dependencies, each resolved through its own holder.
 */
public final class AddSharingMembersModule_ProvideAddSharingMemberPresenterFactory implements DependencyFactory<AddSharingMemberPresenter> {
  private final ViewModelProviderHolder<CubeUseCase> cubeUseCaseProvider;
  private final ViewModelProviderHolder<SharingMembersUseCase> sharingMembersUseCaseProvider;
  private final ViewModelProviderHolder<SearchUserByNameUseCase> searchUserByNameUseCaseProvider;
  private final ViewModelProviderHolder<FriendCubeMemberCreateUseCase> friendCubeMemberCreateUseCaseProvider;
  private final ViewModelProviderHolder<FamilyCubeMemberCreateUseCase> familyCubeMemberCreateUseCaseProvider;
  private final ViewModelProviderHolder<ErrorHandler> errorHandlerProvider;

  public AddSharingMembersModule_ProvideAddSharingMemberPresenterFactory(
      ViewModelProviderHolder<CubeUseCase> cubeUseCaseProvider,
      ViewModelProviderHolder<SharingMembersUseCase> sharingMembersUseCaseProvider,
      ViewModelProviderHolder<SearchUserByNameUseCase> searchUserByNameUseCaseProvider,
      ViewModelProviderHolder<FriendCubeMemberCreateUseCase> friendCubeMemberCreateUseCaseProvider,
      ViewModelProviderHolder<FamilyCubeMemberCreateUseCase> familyCubeMemberCreateUseCaseProvider,
      ViewModelProviderHolder<ErrorHandler> errorHandlerProvider) {
    this.cubeUseCaseProvider = cubeUseCaseProvider;
    this.sharingMembersUseCaseProvider = sharingMembersUseCaseProvider;
    this.searchUserByNameUseCaseProvider = searchUserByNameUseCaseProvider;
    this.friendCubeMemberCreateUseCaseProvider = friendCubeMemberCreateUseCaseProvider;
    this.familyCubeMemberCreateUseCaseProvider = familyCubeMemberCreateUseCaseProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  @Override
  public AddSharingMemberPresenter get() {
    // All six holders are read on every call, so whatever each holder returns at that moment is
    // passed on. The six argument types all differ, so a swapped argument fails to compile rather
    // than miswiring.
    return provideAddSharingMemberPresenter(cubeUseCaseProvider.get(), sharingMembersUseCaseProvider.get(), searchUserByNameUseCaseProvider.get(), friendCubeMemberCreateUseCaseProvider.get(), familyCubeMemberCreateUseCaseProvider.get(), errorHandlerProvider.get());
  }

  public static AddSharingMembersModule_ProvideAddSharingMemberPresenterFactory create(
      ViewModelProviderHolder<CubeUseCase> cubeUseCaseProvider,
      ViewModelProviderHolder<SharingMembersUseCase> sharingMembersUseCaseProvider,
      ViewModelProviderHolder<SearchUserByNameUseCase> searchUserByNameUseCaseProvider,
      ViewModelProviderHolder<FriendCubeMemberCreateUseCase> friendCubeMemberCreateUseCaseProvider,
      ViewModelProviderHolder<FamilyCubeMemberCreateUseCase> familyCubeMemberCreateUseCaseProvider,
      ViewModelProviderHolder<ErrorHandler> errorHandlerProvider) {
    return new AddSharingMembersModule_ProvideAddSharingMemberPresenterFactory(cubeUseCaseProvider, sharingMembersUseCaseProvider, searchUserByNameUseCaseProvider, friendCubeMemberCreateUseCaseProvider, familyCubeMemberCreateUseCaseProvider, errorHandlerProvider);
  }

  /**
   * Static entry point; its parameter order mirrors
   * AddSharingMembersModule.provideAddSharingMemberPresenter and the presenter constructor.
   */
  public static AddSharingMemberPresenter provideAddSharingMemberPresenter(
      CubeUseCase cubeUseCase, SharingMembersUseCase sharingMembersUseCase,
      SearchUserByNameUseCase searchUserByNameUseCase,
      FriendCubeMemberCreateUseCase friendCubeMemberCreateUseCase,
      FamilyCubeMemberCreateUseCase familyCubeMemberCreateUseCase, ErrorHandler errorHandler) {
    // The presenter keeps these use cases and disposes each one itself when destroyed.
    return gx7.e(AddSharingMembersModule.INSTANCE.provideAddSharingMemberPresenter(cubeUseCase, sharingMembersUseCase, searchUserByNameUseCase, friendCubeMemberCreateUseCase, familyCubeMemberCreateUseCase, errorHandler));
  }
}
