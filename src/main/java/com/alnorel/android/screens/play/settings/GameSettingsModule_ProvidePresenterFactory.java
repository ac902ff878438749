/*
 * Builds the game settings presenter from eight inputs: the sound, laser and camera petc settings
 * use cases, an onboarding tracker interactor, the error handler, a Context, a PlayController and
 * SharedPreferences. get() reads each provider in constructor order and passes the values to
 * providePresenter. providePresenter calls the GameSettingsModule INSTANCE and rejects a null
 * result. The game settings component wraps this factory in DoubleCheck, so one presenter serves
 * every view injected through that component.
 */
package com.alnorel.android.screens.play.settings;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.play.controllers.PlayController;
import com.alnorel.android.screens.camera.settings.base.petc.GetCameraPetcSettingsUseCase;
import com.alnorel.android.screens.onboarding.domain.OnboardingTrackerActionInteractor;

public final class GameSettingsModule_ProvidePresenterFactory implements Factory<GameSettingsContract.Presenter> {
  private final Provider<GameSoundSettingUseCase> soundSettingUseCaseProvider;

  private final Provider<GameLaserSettingUseCase> laserSettingUseCaseProvider;

  private final Provider<GetCameraPetcSettingsUseCase> cameraPetcSettingsUseCaseProvider;

  private final Provider<OnboardingTrackerActionInteractor> interactorProvider;

  /**
   * Typed to the package-private handler class; its value is passed on as Object and cast back
   * inside providePresenter.
   */
  private final Provider<GameSettingsErrorHandler> errorHandlerProvider;

  private final Provider<Context> contextProvider;

  private final Provider<PlayController> controllerProvider;

  private final Provider<SharedPreferences> preferencesProvider;

  /**
   * The constructor only stores the providers. None is read until get(), so building the factory
   * creates no dependencies.
   */
  public GameSettingsModule_ProvidePresenterFactory(
      Provider<GameSoundSettingUseCase> soundSettingUseCaseProvider,
      Provider<GameLaserSettingUseCase> laserSettingUseCaseProvider,
      Provider<GetCameraPetcSettingsUseCase> cameraPetcSettingsUseCaseProvider,
      Provider<OnboardingTrackerActionInteractor> interactorProvider,
      Provider<GameSettingsErrorHandler> errorHandlerProvider,
      Provider<Context> contextProvider,
      Provider<PlayController> controllerProvider,
      Provider<SharedPreferences> preferencesProvider) {
    this.soundSettingUseCaseProvider = soundSettingUseCaseProvider;
    this.laserSettingUseCaseProvider = laserSettingUseCaseProvider;
    this.cameraPetcSettingsUseCaseProvider = cameraPetcSettingsUseCaseProvider;
    this.interactorProvider = interactorProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.contextProvider = contextProvider;
    this.controllerProvider = controllerProvider;
    this.preferencesProvider = preferencesProvider;
  }

  public static GameSettingsModule_ProvidePresenterFactory create(
      Provider<GameSoundSettingUseCase> soundSettingUseCaseProvider,
      Provider<GameLaserSettingUseCase> laserSettingUseCaseProvider,
      Provider<GetCameraPetcSettingsUseCase> cameraPetcSettingsUseCaseProvider,
      Provider<OnboardingTrackerActionInteractor> interactorProvider,
      Provider<GameSettingsErrorHandler> errorHandlerProvider,
      Provider<Context> contextProvider,
      Provider<PlayController> controllerProvider,
      Provider<SharedPreferences> preferencesProvider) {
    return new GameSettingsModule_ProvidePresenterFactory(soundSettingUseCaseProvider, laserSettingUseCaseProvider, cameraPetcSettingsUseCaseProvider, interactorProvider, errorHandlerProvider, contextProvider, controllerProvider, preferencesProvider);
  }

  // The error handler type is package-private, so it is passed as Object.
  public static GameSettingsContract.Presenter providePresenter(
      GameSoundSettingUseCase soundSettingUseCase,
      GameLaserSettingUseCase laserSettingUseCase,
      GetCameraPetcSettingsUseCase cameraPetcSettingsUseCase,
      OnboardingTrackerActionInteractor interactor, Object errorHandler,
      Context context, PlayController controller, SharedPreferences preferences) {
    // The cast throws a ClassCastException if any other object is passed in the errorHandler slot.
    // get() always passes the value from the GameSettingsErrorHandler-typed provider.
    return Preconditions.checkNotNullFromProvides(GameSettingsModule.INSTANCE.providePresenter(soundSettingUseCase, laserSettingUseCase, cameraPetcSettingsUseCase, interactor, (GameSettingsErrorHandler) errorHandler, context, controller, preferences));
  }

  @Override
  public GameSettingsContract.Presenter get() {
    // Every dependency is requested at this point. With the providers of the game settings
    // component, the use cases, error handler and preferences come from DoubleCheck caches, while
    // Context and PlayController are read from the parent component.
    return providePresenter(soundSettingUseCaseProvider.get(), laserSettingUseCaseProvider.get(), cameraPetcSettingsUseCaseProvider.get(), interactorProvider.get(), errorHandlerProvider.get(), contextProvider.get(), controllerProvider.get(), preferencesProvider.get());
  }
}
