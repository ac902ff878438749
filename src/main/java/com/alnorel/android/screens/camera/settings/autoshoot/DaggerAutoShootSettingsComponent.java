/*
 * Builds the object graph for the auto-shoot settings screen from a CoreComponent and a
 * MappersComponent, and injects the presenter into AutoShootSettingsActivity. factory().create
 * checks both parents for null, then initialize wires two kinds of Providers. Thin adapters read
 * the context, APIs, shared preferences, Gson and mappers from the parent components, and module
 * factories build the repository, use cases, error handler and presenter from them. Providers
 * wrapped in DoubleCheck create their object once per component instance and reuse it afterwards.
 * The order of assignments in initialize matters, because each factory captures providers that
 * must already be assigned.
 */
package com.alnorel.android.screens.camera.settings.autoshoot;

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
import com.alnorel.android.core.network.entity.cube.AutoshootScheduleItem;
import com.alnorel.android.core.network.entity.cube.CubeSettings;
import com.alnorel.android.core.repository.CubeRepository;
import com.alnorel.android.model.AutoshootScheduleItemModel;
import com.alnorel.android.model.CubeSettingsModel;
import com.alnorel.android.model.MappersComponent;
import com.alnorel.android.screens.profile.settings.ptt.AudioSettingsRepository;
import com.alnorel.android.screens.profile.settings.ptt.AudioSettingsRepositoryModule_ProvideMuteWhenSpeakSettingsRepositoryFactory;
import com.alnorel.android.screens.sharing.CubeSettingsUseCase;

public final class DaggerAutoShootSettingsComponent {
  /**
   * The private constructor leaves factory() as the only way in.
   */
  private DaggerAutoShootSettingsComponent() {}

  public static AutoShootSettingsComponent.Factory factory() {
    return new Factory();
  }

  private static final class Factory implements AutoShootSettingsComponent.Factory {
    @Override
    public AutoShootSettingsComponent create(
        CoreComponent coreComponent, MappersComponent mappersComponent) {
      // Null parents fail here, at creation, instead of later when a provider is first used.
      Preconditions.checkNotNull(coreComponent);
      Preconditions.checkNotNull(mappersComponent);
      return new AutoShootSettingsComponentImpl(coreComponent, mappersComponent);
    }
  }

  private static final class AutoShootSettingsComponentImpl implements AutoShootSettingsComponent {
    @Override
    public void inject(AutoShootSettingsActivity activity) {
      injectAutoShootSettingsActivity(activity);
    }

    private Provider<PrivateApi> getPrivateApiProvider;

    private Provider<SharedPreferences> getPublicSharedPreferencesProvider;

    private Provider<Gson> getGsonProvider;

    private Provider<CubeRepository> getCubeRepositoryProvider;

    private Provider<Context> getAppContextProvider;

    private Provider<NewPrivateApi> getNewPrivateApiProvider;

    private Provider<AudioSettingsRepository> provideMuteWhenSpeakSettingsRepositoryProvider;

    private Provider<Mapper<CubeSettings, CubeSettingsModel>> getCubeSettingsMapperProvider;

    private Provider<CubeSettingsUseCase> provideCubeSettingsUseCaseProvider;

    private Provider<Mapper<AutoshootScheduleItemModel, AutoshootScheduleItem>>
        getAutoshootScheduleItemMapperProvider;

    private Provider<UpdateAutoShootSettingsUseCase> provideUpdateAutoShootSettingsUseCaseProvider;

    private Provider<AutoShootSettingsErrorHandler> provideErrorHandlerProvider;

    private Provider<AutoShootSettingsContract.Presenter> providePresenterProvider;

    private AutoShootSettingsComponentImpl(
        CoreComponent coreComponent, MappersComponent mappersComponent) {

      initialize(coreComponent, mappersComponent);
    }

    private void initialize(CoreComponent coreComponent, final MappersComponent mappersComponent) {
      this.getAppContextProvider = new GetAppContextProvider(coreComponent);
      this.getPrivateApiProvider = new GetPrivateApiProvider(coreComponent);
      this.getPublicSharedPreferencesProvider =
          new GetPublicSharedPreferencesProvider(coreComponent);
      this.getGsonProvider = new GetGsonProvider(coreComponent);
      // Cached with DoubleCheck, so both use cases share one repository within this component.
      this.getCubeRepositoryProvider =
          DoubleCheck.provider(
              AutoShootSettingsModule_GetCubeRepositoryFactory.create(
                  getPrivateApiProvider, getPublicSharedPreferencesProvider, getGsonProvider));
      this.getNewPrivateApiProvider = new GetNewPrivateApiProvider(coreComponent);
      // This provider is not cached. Its only consumer here is the cached cube settings use case,
      // so it is asked for an instance once.
      this.provideMuteWhenSpeakSettingsRepositoryProvider =
          AudioSettingsRepositoryModule_ProvideMuteWhenSpeakSettingsRepositoryFactory.create(
              getNewPrivateApiProvider, getAppContextProvider);
      this.getCubeSettingsMapperProvider = new GetCubeSettingsMapperProvider(mappersComponent);
      this.provideCubeSettingsUseCaseProvider =
          DoubleCheck.provider(
              AutoShootSettingsModule_ProvideCubeSettingsUseCaseFactory.create(
                  getCubeRepositoryProvider,
                  provideMuteWhenSpeakSettingsRepositoryProvider,
                  getCubeSettingsMapperProvider));
      this.getAutoshootScheduleItemMapperProvider =
          new GetAutoshootScheduleItemMapperProvider(mappersComponent);
      this.provideUpdateAutoShootSettingsUseCaseProvider =
          DoubleCheck.provider(
              AutoShootSettingsModule_ProvideUpdateAutoShootSettingsUseCaseFactory.create(
                  getCubeRepositoryProvider,
                  getCubeSettingsMapperProvider,
                  getAutoshootScheduleItemMapperProvider));
      // The error handler is built from the app context and Gson, and is cached like the other
      // DoubleCheck providers.
      this.provideErrorHandlerProvider =
          DoubleCheck.provider(
              AutoShootSettingsModule_ProvideErrorHandlerFactory.create(
                  getAppContextProvider, getGsonProvider));
      // The presenter is cached per component, so repeated injections through the same component
      // receive the same presenter.
      this.providePresenterProvider =
          DoubleCheck.provider(
              AutoShootSettingsModule_ProvidePresenterFactory.create(
                  getAppContextProvider,
                  provideCubeSettingsUseCaseProvider,
                  provideUpdateAutoShootSettingsUseCaseProvider,
                  provideErrorHandlerProvider));
    }

    private AutoShootSettingsActivity injectAutoShootSettingsActivity(
        AutoShootSettingsActivity instance) {
      // The first get() here builds the presenter and, through it, the use cases, repository and
      // error handler.
      AutoShootSettingsActivity_MembersInjector.injectPresenter(
          instance, providePresenterProvider.get());
      return instance;
    }

    /**
     * Each adapter reads from the parent component on every get(). checkNotNullFromComponent
     * throws if the parent returns null.
     */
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

    private static final class GetPublicSharedPreferencesProvider
        implements Provider<SharedPreferences> {
      private final CoreComponent coreComponent;

      GetPublicSharedPreferencesProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public SharedPreferences get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.getSharedPreferences());
      }
    }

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

    /**
     * Same adapter pattern, reading mappers from MappersComponent instead of CoreComponent.
     */
    private static final class GetCubeSettingsMapperProvider
        implements Provider<Mapper<CubeSettings, CubeSettingsModel>> {
      private final MappersComponent mappersComponent;

      GetCubeSettingsMapperProvider(MappersComponent mappersComponent) {
        this.mappersComponent = mappersComponent;
      }

      @Override
      public Mapper<CubeSettings, CubeSettingsModel> get() {
        return Preconditions.checkNotNullFromComponent(mappersComponent.getCubeSettingsMapper());
      }
    }

    private static final class GetAutoshootScheduleItemMapperProvider
        implements Provider<Mapper<AutoshootScheduleItemModel, AutoshootScheduleItem>> {
      private final MappersComponent mappersComponent;

      GetAutoshootScheduleItemMapperProvider(MappersComponent mappersComponent) {
        this.mappersComponent = mappersComponent;
      }

      @Override
      public Mapper<AutoshootScheduleItemModel, AutoshootScheduleItem> get() {
        return Preconditions.checkNotNullFromComponent(mappersComponent.getAutoshootScheduleItemMapper());
      }
    }
  }
}
