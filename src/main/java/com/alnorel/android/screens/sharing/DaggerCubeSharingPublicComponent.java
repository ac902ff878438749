/*
 * Builds the object graph for the public cube-sharing screen and injects its presenter into
 * CubeSharingPublicFragment. The static factory checks both parent components and creates a
 * component instance whose initialize method wires providers in dependency order: adapters that
 * pull shared objects from CoreComponent and MappersComponent feed the repository, use-case and
 * presenter factories. Providers wrapped with DoubleCheck create their object once and then return
 * the cached instance, so the repository, use cases and presenter are shared for the life of one
 * component instance. inject is the only entry point that hands out an object, and it sets the
 * fragment's presenter field.
 */
package com.alnorel.android.screens.sharing;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.DoubleCheck;
import com.google.gson.Gson;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.model.Mapper;
import com.alnorel.android.core.CoreComponent;
import com.alnorel.android.core.network.NewPrivateApi;
import com.alnorel.android.core.network.PrivateApi;
import com.alnorel.android.core.network.entity.cube.Cube;
import com.alnorel.android.core.network.entity.cube.CubeSettings;
import com.alnorel.android.core.repository.CubeRepository;
import com.alnorel.android.model.CubeModel;
import com.alnorel.android.model.CubeSettingsModel;
import com.alnorel.android.model.MappersComponent;
import com.alnorel.android.screens.camera.settings.CubeUseCase;
import com.alnorel.android.screens.profile.settings.ptt.AudioSettingsRepository;
import com.alnorel.android.screens.profile.settings.ptt.AudioSettingsRepositoryModule_ProvideMuteWhenSpeakSettingsRepositoryFactory;

@SuppressWarnings("unchecked")
public final class DaggerCubeSharingPublicComponent {

  private DaggerCubeSharingPublicComponent() {
  }

  /**
   * Each call returns a new Factory, and each create call on it builds a separate graph with its
   * own cached objects.
   */
  public static CubeSharingPublicComponent.Factory factory() {
    return new Factory();
  }

  private static final class Factory implements CubeSharingPublicComponent.Factory {
    @Override
    public CubeSharingPublicComponent create(CoreComponent coreComponent,
        MappersComponent mappersComponent) {
      // A null parent component fails here with a NullPointerException instead of later, when a
      // provider first calls into it.
      Preconditions.checkNotNull(coreComponent);
      Preconditions.checkNotNull(mappersComponent);
      return new CubeSharingPublicComponentImpl(coreComponent, mappersComponent);
    }
  }

  private static final class CubeSharingPublicComponentImpl implements CubeSharingPublicComponent {
    private final CubeSharingPublicComponentImpl self = this;

    /**
     * Provider fields are assigned once in initialize, which only the constructor calls, and are
     * not changed afterwards.
     */
    private Provider<PrivateApi> privateApiProvider;

    private Provider<SharedPreferences> sharedPreferencesProvider;

    private Provider<Gson> gsonProvider;

    private Provider<CubeRepository> cubeRepositoryProvider;

    private Provider<Mapper<Cube, CubeModel>> cubeModelMapperProvider;

    private Provider<NewPrivateApi> newPrivateApiProvider;

    private Provider<Context> appContextProvider;

    /**
     * Not wrapped in DoubleCheck, unlike the cube providers, so this component applies no caching
     * to the audio settings repository.
     */
    private Provider<AudioSettingsRepository> muteWhenSpeakSettingsRepositoryProvider;

    private Provider<CubeUseCase> cubeUseCaseProvider;

    private Provider<CubeSettingsUseCase> cubeSettingsUseCaseProvider;

    private Provider<Mapper<CubeSettings, CubeSettingsModel>> cubeSettingsMapperProvider;

    private Provider<UpdatePublicCubeSettingsUseCase> updatePublicCubeSettingsUseCaseProvider;

    private Provider<CubeSharingPublicContract.Presenter> presenterProvider;

    private CubeSharingPublicComponentImpl(CoreComponent coreComponentParam,
        MappersComponent mappersComponentParam) {

      initialize(coreComponentParam, mappersComponentParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final CoreComponent coreComponentParam,
        final MappersComponent mappersComponentParam) {
      // Order matters: each factory receives the current value of the fields passed to it, so a
      // provider must be assigned before any line that passes it on, or the factory would be
      // handed null.
      this.privateApiProvider = new GetPrivateApiProvider(coreComponentParam);
      this.sharedPreferencesProvider = new GetPublicSharedPreferencesProvider(coreComponentParam);
      this.gsonProvider = new GetGsonProvider(coreComponentParam);
      // DoubleCheck caches the first CubeRepository built; the cube use case, the settings use
      // case and the update use case all receive this same provider and so share one repository.
      this.cubeRepositoryProvider = DoubleCheck.provider(CubeSharingBaseModule_GetCubeRepositoryFactory.create(privateApiProvider, sharedPreferencesProvider, gsonProvider));
      this.cubeModelMapperProvider = new GetCubeModelMapperProvider(mappersComponentParam);
      this.cubeUseCaseProvider = DoubleCheck.provider(CubeSharingBaseModule_ProvideCubeUseCaseFactory.create(cubeRepositoryProvider, cubeModelMapperProvider));
      this.newPrivateApiProvider = new GetNewPrivateApiProvider(coreComponentParam);
      this.appContextProvider = new GetAppContextProvider(coreComponentParam);
      this.muteWhenSpeakSettingsRepositoryProvider = AudioSettingsRepositoryModule_ProvideMuteWhenSpeakSettingsRepositoryFactory.create(newPrivateApiProvider, appContextProvider);
      this.cubeSettingsMapperProvider = new GetCubeSettingsMapperProvider(mappersComponentParam);
      this.cubeSettingsUseCaseProvider = DoubleCheck.provider(CubeSharingBaseModule_GetCubeSettingsUseCaseFactory.create(cubeRepositoryProvider, muteWhenSpeakSettingsRepositoryProvider, cubeSettingsMapperProvider));
      this.updatePublicCubeSettingsUseCaseProvider = DoubleCheck.provider(CubeSharingPublicModule_ProvideUpdatePublicCubeSettingsUseCaseFactory.create(cubeRepositoryProvider, cubeSettingsMapperProvider));
      // The presenter is cached as well, so every fragment injected through this component
      // instance receives the same presenter object.
      this.presenterProvider = DoubleCheck.provider(CubeSharingPublicModule_GetPresenterFactory.create(cubeUseCaseProvider, cubeSettingsUseCaseProvider, updatePublicCubeSettingsUseCaseProvider));
    }

    @Override
    public void inject(CubeSharingPublicFragment fragment) {
      injectCubeSharingPublicFragment(fragment);
    }

    private CubeSharingPublicFragment injectCubeSharingPublicFragment(
        CubeSharingPublicFragment instance) {
      // The first get() builds the whole chain, from the repository through the three use cases to
      // the presenter; later calls return the cached presenter.
      CubeSharingPublicFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
      return instance;
    }

    /**
     * Each Get*Provider adapter calls its parent component getter on every get() and turns a null
     * result into a NullPointerException through checkNotNullFromComponent; any caching comes only
     * from the DoubleCheck wrappers in initialize.
     */
    private static final class GetGsonProvider implements Provider<Gson> {
      private final CoreComponent coreComponent;

      GetGsonProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public Gson get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.getGson());
      }
    }

    private static final class GetPrivateApiProvider implements Provider<PrivateApi> {
      private final CoreComponent coreComponent;

      GetPrivateApiProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public PrivateApi get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.getPrivateApi());
      }
    }

    /**
     * Exposes CoreComponent.getSharedPreferences() as the SharedPreferences passed to the cube
     * repository factory.
     */
    private static final class GetPublicSharedPreferencesProvider implements Provider<SharedPreferences> {
      private final CoreComponent coreComponent;

      GetPublicSharedPreferencesProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public SharedPreferences get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.getSharedPreferences());
      }
    }

    private static final class GetCubeModelMapperProvider implements Provider<Mapper<Cube, CubeModel>> {
      private final MappersComponent mappersComponent;

      GetCubeModelMapperProvider(MappersComponent mappersComponent) {
        this.mappersComponent = mappersComponent;
      }

      @Override
      public Mapper<Cube, CubeModel> get() {
        return Preconditions.checkNotNullFromComponent(mappersComponent.getCubeModelMapper());
      }
    }

    private static final class GetNewPrivateApiProvider implements Provider<NewPrivateApi> {
      private final CoreComponent coreComponent;

      GetNewPrivateApiProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public NewPrivateApi get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.getNewPrivateApi());
      }
    }

    private static final class GetCubeSettingsMapperProvider implements Provider<Mapper<CubeSettings, CubeSettingsModel>> {
      private final MappersComponent mappersComponent;

      GetCubeSettingsMapperProvider(MappersComponent mappersComponent) {
        this.mappersComponent = mappersComponent;
      }

      @Override
      public Mapper<CubeSettings, CubeSettingsModel> get() {
        return Preconditions.checkNotNullFromComponent(mappersComponent.getCubeSettingsMapper());
      }
    }

    private static final class GetAppContextProvider implements Provider<Context> {
      private final CoreComponent coreComponent;

      GetAppContextProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public Context get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.getContext());
      }
    }
  }
}
