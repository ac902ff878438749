/*
 * Wires the game settings screen. A factory takes a VideoPlayerComponent and builds a component
 * that turns the parent's getters into Provider adapters, chains them through GameSettingsModule
 * factories, and injects the resulting presenter into a GameSettingsView. The constructor runs
 * initialize once, building all provider chains before any inject call. Each module-level provider
 * is wrapped in DoubleCheck, which builds the sound, laser and petc use cases, the error handler,
 * the preferences and the presenter on first use and then reuses them for this component instance.
 * Values from the parent are read through the adapters each time they are requested.
 */
package com.alnorel.android.screens.play.settings;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.google.gson.Gson;
import com.alnorel.android.core.network.NewPrivateApi;
import com.alnorel.android.petc.api.CameraPetcSettingsRepository;
import com.alnorel.android.play.controllers.PlayController;
import com.alnorel.android.screens.camera.settings.base.petc.GetCameraPetcSettingsUseCase;
import com.alnorel.android.screens.onboarding.domain.OnboardingTrackerActionInteractor;
import com.alnorel.android.screens.play.VideoPlayerComponent;
import com.alnorel.android.screens.profile.settings.ptt.AudioSettingsRepositoryModule_ProvideMuteWhenSpeakSettingsRepositoryFactory;

public final class DaggerGameSettingsComponent {
  private DaggerGameSettingsComponent() {
  }

  /**
   * Each call returns a new stateless Factory, and every create call on it makes a separate
   * component with its own cached instances.
   */
  public static GameSettingsComponent.Factory factory() {
    return new Factory();
  }

  private static final class Factory implements GameSettingsComponent.Factory {
    @Override
    public GameSettingsComponent create(VideoPlayerComponent component) {
      // Fails fast with a NullPointerException when no parent component is given, since every
      // adapter below calls into it.
      Preconditions.checkNotNull(component);
      return new GameSettingsComponentImpl(component);
    }
  }

  private static final class GameSettingsComponentImpl implements GameSettingsComponent {
    private final GameSettingsComponentImpl self = this;

    private final VideoPlayerComponent videoPlayerComponent;

    private Provider<GameSoundSettingUseCase> providePlaySoundSettingUseCaseProvider;

    private Provider<GameLaserSettingUseCase> providePlayLaserSettingUseCaseProvider;

    private Provider<GetCameraPetcSettingsUseCase> provideGetCameraPetcSettingsUseCaseProvider;

    private Provider<GameSettingsErrorHandler> provideErrorHandlerProvider;

    private Provider<SharedPreferences> provideLocalPreferencesProvider;

    private Provider<GameSettingsContract.Presenter> providePresenterProvider;

    /**
     * Order matters here: the presenter provider is assigned last because it takes the four cached
     * providers assigned above as arguments, and building it earlier would capture null fields.
     */
    private void initialize(final VideoPlayerComponent component) {
      // The mute-when-speak repository factory is not cached itself. It is read only when the
      // DoubleCheck around the sound use case first builds that use case, so one repository goes
      // into the single sound use case of this component.
      this.providePlaySoundSettingUseCaseProvider = DoubleCheck.provider(GameSettingsModule_ProvidePlaySoundSettingUseCaseFactory.create(new GetPlayControllerProvider(component), AudioSettingsRepositoryModule_ProvideMuteWhenSpeakSettingsRepositoryFactory.create(new GetNewPrivateApiProvider(component), new GetContextProvider(component))));
      this.providePlayLaserSettingUseCaseProvider = DoubleCheck.provider(GameSettingsModule_ProvidePlayLaserSettingUseCaseFactory.create(new GetPlayControllerProvider(component)));
      this.provideGetCameraPetcSettingsUseCaseProvider = DoubleCheck.provider(GameSettingsModule_ProvideGetCameraPetcSettingsUseCaseFactory.create(new GetCameraPetcSettingsRepositoryProvider(component)));
      this.provideErrorHandlerProvider = DoubleCheck.provider(GameSettingsModule_ProvideErrorHandlerFactory.create(new GetGsonProvider(component), new GetContextProvider(component)));
      this.provideLocalPreferencesProvider = DoubleCheck.provider(GameSettingsModule_ProvideLocalPreferencesFactory.create(new GetContextProvider(component)));
      // Context and PlayController reach the presenter through new adapters rather than cached
      // providers, so they come straight from the parent component when the presenter is built,
      // which DoubleCheck limits to once.
      this.providePresenterProvider = DoubleCheck.provider(GameSettingsModule_ProvidePresenterFactory.create(providePlaySoundSettingUseCaseProvider, providePlayLaserSettingUseCaseProvider, provideGetCameraPetcSettingsUseCaseProvider, new GetOnboardingTrackerActionInteractorProvider(component), provideErrorHandlerProvider, new GetContextProvider(component), new GetPlayControllerProvider(component), provideLocalPreferencesProvider));
    }

    private GameSettingsView injectGameSettingsView(GameSettingsView instance) {
      // The first injection builds the presenter, and each later view injected through this
      // component receives that same presenter.
      GameSettingsView_MembersInjector.injectPresenter(instance, providePresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(GameSettingsView target) {
      injectGameSettingsView(target);
    }

    private GameSettingsComponentImpl(VideoPlayerComponent component) {
      this.videoPlayerComponent = component;
      initialize(component);
    }

    /**
     * Adapts the parent component's getPlayController to a Provider, and checkNotNullFromComponent
     * throws a NullPointerException if the parent returns null. The adapter classes below follow
     * the same pattern for their own getter.
     */
    private static final class GetPlayControllerProvider implements Provider<PlayController> {
      private final VideoPlayerComponent component;

      GetPlayControllerProvider(VideoPlayerComponent component) {
        this.component = component;
      }

      @Override
      public PlayController get() {
        return Preconditions.checkNotNullFromComponent(component.getPlayController());
      }
    }

    private static final class GetNewPrivateApiProvider implements Provider<NewPrivateApi> {
      private final VideoPlayerComponent component;

      GetNewPrivateApiProvider(VideoPlayerComponent component) {
        this.component = component;
      }

      @Override
      public NewPrivateApi get() {
        return Preconditions.checkNotNullFromComponent(component.getPrivateApi());
      }
    }

    private static final class GetContextProvider implements Provider<Context> {
      private final VideoPlayerComponent component;

      GetContextProvider(VideoPlayerComponent component) {
        this.component = component;
      }

      @Override
      public Context get() {
        return Preconditions.checkNotNullFromComponent(component.getContext());
      }
    }

    private static final class GetCameraPetcSettingsRepositoryProvider implements Provider<CameraPetcSettingsRepository> {
      private final VideoPlayerComponent component;

      GetCameraPetcSettingsRepositoryProvider(VideoPlayerComponent component) {
        this.component = component;
      }

      @Override
      public CameraPetcSettingsRepository get() {
        return Preconditions.checkNotNullFromComponent(component.getCameraPetcSettingsRepository());
      }
    }

    private static final class GetOnboardingTrackerActionInteractorProvider implements Provider<OnboardingTrackerActionInteractor> {
      private final VideoPlayerComponent component;

      GetOnboardingTrackerActionInteractorProvider(VideoPlayerComponent component) {
        this.component = component;
      }

      @Override
      public OnboardingTrackerActionInteractor get() {
        return Preconditions.checkNotNullFromComponent(component.getOnboardingTrackerActionInteractor());
      }
    }

    private static final class GetGsonProvider implements Provider<Gson> {
      private final VideoPlayerComponent component;

      GetGsonProvider(VideoPlayerComponent component) {
        this.component = component;
      }

      @Override
      public Gson get() {
        return Preconditions.checkNotNullFromComponent(component.getGson());
      }
    }
  }
}
