/*
 * A Dagger factory for the main sharing presenter. get() reads one value from each of its seven
 * providers in constructor order and passes them to
 * CubeSharingMainModule.INSTANCE.provideCubeSharingMainPresenter. The static getPresenter builds a
 * presenter straight from dependencies the caller already holds, with no providers. create does
 * the same as the constructor. The factory keeps no presenter between calls, so each get() builds
 * a new one through the module.
 */
package com.alnorel.android.screens.sharing;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.core.account.AccountManager;
import com.alnorel.android.screens.ErrorHandler;
import com.alnorel.android.screens.camera.settings.CubeUseCase;

public final class CubeSharingMainModule_GetPresenterFactory implements Factory<CubeSharingMainContract.Presenter> {
  /**
   * Providers are stored without being resolved, so no dependency is created until get() runs.
   */
  private final Provider<CubeUseCase> cubeUseCaseProvider;

  private final Provider<CubeSettingsUseCase> cubeSettingsUseCaseProvider;

  private final Provider<CubeFamilyMembersUseCase> cubeFamilyMembersUseCaseProvider;

  private final Provider<CubeFriendsMembersUseCase> cubeFriendsMembersUseCaseProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<FirebaseRemoteConfig> remoteConfigProvider;

  /**
   * The argument order must match the order that get() passes values to the module method. The
   * providers are stored without null checks.
   */
  public CubeSharingMainModule_GetPresenterFactory(Provider<CubeUseCase> cubeUseCaseProvider, Provider<CubeSettingsUseCase> cubeSettingsUseCaseProvider, Provider<CubeFamilyMembersUseCase> cubeFamilyMembersUseCaseProvider, Provider<CubeFriendsMembersUseCase> cubeFriendsMembersUseCaseProvider, Provider<ErrorHandler> errorHandlerProvider, Provider<AccountManager> accountManagerProvider, Provider<FirebaseRemoteConfig> remoteConfigProvider) {
    this.cubeUseCaseProvider = cubeUseCaseProvider;
    this.cubeSettingsUseCaseProvider = cubeSettingsUseCaseProvider;
    this.cubeFamilyMembersUseCaseProvider = cubeFamilyMembersUseCaseProvider;
    this.cubeFriendsMembersUseCaseProvider = cubeFriendsMembersUseCaseProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.remoteConfigProvider = remoteConfigProvider;
  }

  public static CubeSharingMainModule_GetPresenterFactory create(Provider<CubeUseCase> cubeUseCaseProvider, Provider<CubeSettingsUseCase> cubeSettingsUseCaseProvider, Provider<CubeFamilyMembersUseCase> cubeFamilyMembersUseCaseProvider, Provider<CubeFriendsMembersUseCase> cubeFriendsMembersUseCaseProvider, Provider<ErrorHandler> errorHandlerProvider, Provider<AccountManager> accountManagerProvider, Provider<FirebaseRemoteConfig> remoteConfigProvider) {
    return new CubeSharingMainModule_GetPresenterFactory(cubeUseCaseProvider, cubeSettingsUseCaseProvider, cubeFamilyMembersUseCaseProvider, cubeFriendsMembersUseCaseProvider, errorHandlerProvider, accountManagerProvider, remoteConfigProvider);
  }

  public static CubeSharingMainContract.Presenter getPresenter(CubeUseCase cubeUseCase, CubeSettingsUseCase cubeSettingsUseCase, CubeFamilyMembersUseCase cubeFamilyMembersUseCase, CubeFriendsMembersUseCase cubeFriendsMembersUseCase, ErrorHandler errorHandler, AccountManager accountManager, FirebaseRemoteConfig remoteConfig) {
    // Throws a NullPointerException if the module method returns null instead of a presenter.
    return Preconditions.checkNotNullFromProvides(CubeSharingMainModule.INSTANCE.provideCubeSharingMainPresenter(cubeUseCase, cubeSettingsUseCase, cubeFamilyMembersUseCase, cubeFriendsMembersUseCase, errorHandler, accountManager, remoteConfig));
  }

  @Override
  public CubeSharingMainContract.Presenter get() {
    // The seven get() calls run left to right, so the four use cases resolve before errorHandler,
    // accountManager and remoteConfig. A provider that throws stops construction and leaves no
    // partial presenter.
    return getPresenter(cubeUseCaseProvider.get(), cubeSettingsUseCaseProvider.get(), cubeFamilyMembersUseCaseProvider.get(), cubeFriendsMembersUseCaseProvider.get(), errorHandlerProvider.get(), accountManagerProvider.get(), remoteConfigProvider.get());
  }
}
