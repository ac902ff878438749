/*
 * Wires up the mute-when-speak screen. The Factory checks its inputs and builds a component
 * holding the CoreComponent and the cube id, and inject() fills the fragment's presenter. Building
 * the presenter pulls the API client, Context and Gson from CoreComponent, then builds the
 * repository, both use cases and the error handler, and passes them with the cube id to the
 * presenter provider. Nothing is cached, so each inject() call builds a fresh presenter graph.
 */
package com.alnorel.android.screens.profile.settings.ptt;

import dagger.internal.Preconditions;
import com.alnorel.android.core.CoreComponent;
import com.alnorel.android.screens.ErrorHandler;

public final class DaggerMuteWhenSpeakSettingComponent {
  private DaggerMuteWhenSpeakSettingComponent() {
  }

  public static MuteWhenSpeakSettingComponent.Factory builder() {
    return new Factory();
  }

  private static final class MuteWhenSpeakSettingComponentImpl implements MuteWhenSpeakSettingComponent {
    private final MuteWhenSpeakSettingComponentImpl self = this;

    private final CoreComponent coreComponent;

    private final Long cubeId;

    private MuteWhenSpeakSettingComponentImpl(CoreComponent coreComponentParam,
        Long cubeIdParam) {
      this.cubeId = cubeIdParam;
      this.coreComponent = coreComponentParam;
    }

    private AudioSettingsRepository provideAudioSettingsRepository() {
      // Called once per use case, so the get and set use cases each receive the result of a
      // separate module call.
      return AudioSettingsRepositoryModule_ProvideMuteWhenSpeakSettingsRepositoryFactory.provideRepository(Preconditions.checkNotNullFromComponent(coreComponent.getNewPrivateApi()), Preconditions.checkNotNullFromComponent(coreComponent.getContext()));
    }

    private GetMuteWhenSpeakSettingUseCase provideGetUseCase() {
      return MuteWhenSpeakSettingModule_ProvideGetMuteWhenSpeakSettingUseCaseFactory.create(provideAudioSettingsRepository());
    }

    private SetMuteWhenSpeakSettingUseCase provideSetUseCase() {
      return MuteWhenSpeakSettingModule_ProvideSetMuteWhenSpeakSettingUseCaseFactory.create(provideAudioSettingsRepository());
    }

    private ErrorHandler provideErrorHandler() {
      return MuteWhenSpeakSettingModule_ProvideErrorHandlerFactory.create(Preconditions.checkNotNullFromComponent(coreComponent.getGson()), Preconditions.checkNotNullFromComponent(coreComponent.getContext()));
    }

    private MuteWhenSpeakContract.Presenter providePresenter() {
      // The Long field unboxes here into the long overload of create, which calls the module
      // directly instead of building a factory.
      return MuteWhenSpeakSettingModule_ProvideMuteWhenSpeakPresenterFactory.create(cubeId, provideGetUseCase(), provideSetUseCase(), provideErrorHandler());
    }

    private MuteWhenSpeakSettingFragment injectFragment(MuteWhenSpeakSettingFragment instance) {
      MuteWhenSpeakSettingFragment_MembersInjector.injectPresenter(instance, providePresenter());
      return instance;
    }

    @Override
    public void inject(MuteWhenSpeakSettingFragment fragment) {
      injectFragment(fragment);
    }
  }

  private static final class Factory implements MuteWhenSpeakSettingComponent.Factory {
    @Override
    public MuteWhenSpeakSettingComponent create(CoreComponent coreComponent, long cubeId) {
      // Fails at once on a null CoreComponent, instead of later inside
      // provideAudioSettingsRepository during inject.
      Preconditions.checkNotNull(coreComponent);
      Preconditions.checkNotNull(cubeId);
      return new MuteWhenSpeakSettingComponentImpl(coreComponent, cubeId);
    }
  }
}
