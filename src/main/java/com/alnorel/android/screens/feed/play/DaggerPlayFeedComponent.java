/*
 * Builds the object graph for the play feed screen. The builder collects the application,
 * scheduler and mappers components, initialize wires a chain of providers from them, and the two
 * inject methods fill in the fragment and the container activity. Providers that wrap the
 * application or mappers component forward each get to that component and turn a null result into
 * a NullPointerException. Providers wrapped with DoubleCheck create their object on the first get
 * and return that same object afterwards. Each component instance therefore holds one public cubes
 * use case, one feed presenter, one container presenter and so on, and every build call yields a
 * fresh set.
 */
package com.alnorel.android.screens.feed.play;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.alnorel.android.ApplicationComponent;
import com.alnorel.android.di.SchedulerComponent;
import com.alnorel.android.helpers.CacheManager;
import com.alnorel.android.model.CubeModel;
import com.alnorel.android.model.Mapper;
import com.alnorel.android.model.MappersComponent;
import com.alnorel.android.core.network.entity.cube.Cube;
import com.alnorel.android.model.network.PrivateApi;
import com.alnorel.android.petc.api.SuperController;
import com.alnorel.android.petc.api.repository.QueueInfoRepository;
import com.alnorel.android.petc.usecases.PetcQueueInfoUseCase;
import com.alnorel.android.repositories.CubeRepositoryImpl;
import com.alnorel.android.repositories.CubeRepositoryImpl_Factory;
import com.alnorel.android.repositories.PublicCubesRepository;
import com.alnorel.android.screens.ErrorHandler;
import com.alnorel.android.screens.cubes.horizontal.PublicCubesUseCase;
import com.alnorel.android.screens.cubes.horizontal.PublicCubesUseCase_Factory;
import com.alnorel.android.screens.navigation.LoadUserWithCubeUseCase;
import com.alnorel.android.screens.profile.UserCameraModule_GetCubeRepositoryFactory;
import com.alnorel.android.screens.profile.UserCameraModule_ProvideLoadUserWithCubeUseCaseFactory;
import com.alnorel.android.screens.profile.UserProfileRepository;
import com.alnorel.android.screens.profile.UserProfileRepository_Factory;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerPlayFeedComponent implements PlayFeedComponent {
  private Provider<PrivateApi> privateApiProvider;

  private Provider<PublicCubesRepository> publicCubesRepositoryProvider;

  private Provider<Mapper<Cube, CubeModel>> cubeModelMapperProvider;

  private Provider<PublicCubesUseCase> publicCubesUseCaseProvider;

  private Provider<SuperController> superControllerProvider;

  private Provider<QueueInfoRepository> queueInfoRepositoryProvider;

  private Provider<PetcQueueInfoUseCase> queueInfoUseCaseProvider;

  private Provider<Gson> gsonProvider;

  private Provider<Context> appContextProvider;

  private Provider<PlayFeedErrorHandler> errorHandlerProvider;

  /**
   * Cached by DoubleCheck, so every fragment injected through this component shares this
   * presenter.
   */
  private Provider<PlayFeedPresenter> feedPresenterProvider;

  private MembersInjector<PlayFeedFragment> fragmentMembersInjector;

  private Provider<SharedPreferences> sharedPreferencesProvider;

  private Provider<CacheManager> cacheManagerProvider;

  private Provider<CubeRepositoryImpl> cubeRepositoryProvider;

  private Provider<UserProfileRepository> userProfileRepositoryProvider;

  private Provider<LoadUserWithCubeUseCase> loadUserWithCubeUseCaseProvider;

  private Provider<ErrorHandler> feedErrorHandlerProvider;

  private Provider<PlayFeedContainerPresenter> containerPresenterProvider;

  /**
   * Built by the module from containerPresenterProvider; this contract-typed value is what the
   * container activity receives.
   */
  private Provider<PlayFeedContainerContract.Presenter> containerPresenterContractProvider;

  private MembersInjector<PlayFeedContainerActivity> containerActivityMembersInjector;

  /**
   * Only reachable through Builder.build, which has already checked that the required components
   * are present.
   */
  private DaggerPlayFeedComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here. Each provider must be created after the providers it takes, because the
   * factories receive the provider fields by value, and a field that is still null at that point
   * would be captured as null.
   */
  private void initialize(final Builder builder) {

    // Not cached, so every get asks the application component's getPrivateApi again.
    this.privateApiProvider =
        new com_alnorel_android_ApplicationComponent_getPrivateApi(builder.applicationComponent);

    // Cached, so the repository is built once from the first PrivateApi obtained and reused
    // afterwards.
    this.publicCubesRepositoryProvider =
        DoubleCheck.provider(
            PlayFeedModule_GetPublicCubesRepositoryFactory.create(
                builder.playFeedModule, privateApiProvider));

    this.cubeModelMapperProvider =
        new com_alnorel_android_model_MappersComponent_getCubeModelMapper(
            builder.mappersComponent);

    // The no-op members injector means the use case gets all its inputs through its constructor.
    this.publicCubesUseCaseProvider =
        DoubleCheck.provider(
            PublicCubesUseCase_Factory.create(
                MembersInjectors.<PublicCubesUseCase>noOp(),
                publicCubesRepositoryProvider,
                cubeModelMapperProvider));

    // The controller is read through the AlnorelApplication singleton's core component when get is
    // called.
    this.superControllerProvider =
        new com_alnorel_android_ApplicationComponent_getSuperController(
            builder.applicationComponent);

    this.queueInfoRepositoryProvider =
        DoubleCheck.provider(
            PlayFeedModule_GetQueueInfoRepositoryFactory.create(
                builder.playFeedModule, superControllerProvider));

    this.queueInfoUseCaseProvider =
        DoubleCheck.provider(
            PlayFeedModule_GetQueueInfoUseCaseFactory.create(
                builder.playFeedModule, queueInfoRepositoryProvider));

    this.gsonProvider = new com_alnorel_android_ApplicationComponent_gson(builder.applicationComponent);

    this.appContextProvider =
        new com_alnorel_android_ApplicationComponent_getAppContext(builder.applicationComponent);

    // One error handler per component. The feed presenter uses it directly, and the container
    // presenter's handler is built from it through the module.
    this.errorHandlerProvider =
        DoubleCheck.provider(
            PlayFeedErrorHandler_Factory.create(
                MembersInjectors.<PlayFeedErrorHandler>noOp(), gsonProvider, appContextProvider));

    // The presenter is built from the three cached providers above. An uncached provider here
    // would give the presenter its own instance instead of the shared one.
    this.feedPresenterProvider =
        DoubleCheck.provider(
            PlayFeedPresenter_Factory.create(
                MembersInjectors.<PlayFeedPresenter>noOp(),
                publicCubesUseCaseProvider,
                queueInfoUseCaseProvider,
                errorHandlerProvider));

    // Fragment injection asks feedPresenterProvider, so every fragment injected by this component
    // gets the same presenter.
    this.fragmentMembersInjector = PlayFeedFragment_MembersInjector.create(feedPresenterProvider);

    this.sharedPreferencesProvider =
        new com_alnorel_android_ApplicationComponent_getPublicSharedPreferences(
            builder.applicationComponent);

    this.cacheManagerProvider =
        new com_alnorel_android_ApplicationComponent_getCacheManager(builder.applicationComponent);

    // This provider and the next are not wrapped in DoubleCheck, so each get builds a new object.
    this.cubeRepositoryProvider =
        CubeRepositoryImpl_Factory.create(
            privateApiProvider, sharedPreferencesProvider, cacheManagerProvider);

    this.userProfileRepositoryProvider =
        UserProfileRepository_Factory.create(privateApiProvider, cacheManagerProvider);

    // The cast requires builder.applicationComponent to be an AlnorelApplicationComponent. Any
    // other implementation fails here with a ClassCastException while the component is being
    // built.
    final com.alnorel.android.AlnorelApplicationComponent app = (com.alnorel.android.AlnorelApplicationComponent) builder.applicationComponent;
    // The method references are bound to app now but call it only when the factories ask for a
    // value. The use case is built from what app returns at the first get and is cached after
    // that.
    this.loadUserWithCubeUseCaseProvider =
        DoubleCheck.provider(
            new UserCameraModule_ProvideLoadUserWithCubeUseCaseFactory(new UserCameraModule_GetCubeRepositoryFactory(app::privateApi, app::sharedPreferences, app::gson), app::userProfileRepository));

    // Takes the cached errorHandlerProvider, so the container presenter's error handling is built
    // from the same PlayFeedErrorHandler instance the feed presenter uses.
    this.feedErrorHandlerProvider =
        DoubleCheck.provider(
            PlayFeedModule_GetErrorHandlerFactory.create(
                builder.playFeedModule, errorHandlerProvider));

    // Cached, so the container presenter is created once per component and reuses the cached load
    // use case and error handler.
    this.containerPresenterProvider =
        DoubleCheck.provider(
            PlayFeedContainerPresenter_Factory.create(
                MembersInjectors.<PlayFeedContainerPresenter>noOp(),
                loadUserWithCubeUseCaseProvider,
                feedErrorHandlerProvider));

    this.containerPresenterContractProvider =
        DoubleCheck.provider(
            PlayFeedModule_GetPlayFeedContainerPresenterFactory.create(
                builder.playFeedModule, containerPresenterProvider));

    this.containerActivityMembersInjector =
        PlayFeedContainerActivity_MembersInjector.create(containerPresenterContractProvider);
  }

  /**
   * Fills the fragment's injected fields from the providers above. The presenter it receives is
   * the one cached by this component.
   */
  @Override
  public void injectFragment(PlayFeedFragment fragment) {
    fragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void injectActivity(PlayFeedContainerActivity activity) {
    containerActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Collects the inputs for one component. The setters reject null at once, and build checks that
   * the three required components were set.
   */
  public static final class Builder {
    private PlayFeedModule playFeedModule;

    private ApplicationComponent applicationComponent;

    private SchedulerComponent schedulerComponent;

    private MappersComponent mappersComponent;

    private Builder() {}

    /**
     * playFeedModule falls back to a new PlayFeedModule. A missing application, scheduler or
     * mappers component makes build throw IllegalStateException naming the missing type.
     */
    public PlayFeedComponent build() {
      if (playFeedModule == null) {
        this.playFeedModule = new PlayFeedModule();
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      if (schedulerComponent == null) {
        throw new IllegalStateException(SchedulerComponent.class.getCanonicalName() + " must be set");
      }
      if (mappersComponent == null) {
        throw new IllegalStateException(MappersComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerPlayFeedComponent(this);
    }

    public Builder setApplicationComponent(ApplicationComponent applicationComponent) {
      // Preconditions.checkNotNull throws NullPointerException right away, so a null argument
      // fails at the setter rather than later.
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public Builder setSchedulerComponent(SchedulerComponent schedulerComponent) {
      this.schedulerComponent = Preconditions.checkNotNull(schedulerComponent);
      return this;
    }

    public Builder setMappersComponent(MappersComponent mappersComponent) {
      this.mappersComponent = Preconditions.checkNotNull(mappersComponent);
      return this;
    }
  }

  /**
   * Each of these adapter classes holds one component and forwards every get to it. A null from
   * the component becomes a NullPointerException with the given message instead of a null
   * dependency.
   */
  private static class com_alnorel_android_ApplicationComponent_getPrivateApi implements Provider {
    private final ApplicationComponent component;

    com_alnorel_android_ApplicationComponent_getPrivateApi(ApplicationComponent component) {
      this.component = component;
    }

    @Override
    public PrivateApi get() {
      return Preconditions.checkNotNull(
          component.getPrivateApi(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_alnorel_android_model_MappersComponent_getCubeModelMapper
      implements Provider {
    private final MappersComponent component;

    com_alnorel_android_model_MappersComponent_getCubeModelMapper(MappersComponent component) {
      this.component = component;
    }

    @Override
    public Mapper<Cube, CubeModel> get() {
      return Preconditions.checkNotNull(
          component.getCubeModelMapper(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_alnorel_android_ApplicationComponent_getSuperController
      implements Provider {
    private final ApplicationComponent component;

    com_alnorel_android_ApplicationComponent_getSuperController(ApplicationComponent component) {
      this.component = component;
    }

    /**
     * The value comes from AlnorelApplication.getInstance() and its core component. That
     * application instance and its core component must exist when queueInfoRepositoryProvider
     * first asks for the controller.
     */
    @Override
    public SuperController get() {
      return Preconditions.checkNotNull(
          com.alnorel.android.AlnorelApplication.getInstance().getCoreComponent().getSuperController(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_alnorel_android_ApplicationComponent_gson implements Provider {
    private final ApplicationComponent component;

    com_alnorel_android_ApplicationComponent_gson(ApplicationComponent component) {
      this.component = component;
    }

    @Override
    public Gson get() {
      return Preconditions.checkNotNull(
          component.getGson(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_alnorel_android_ApplicationComponent_getAppContext implements Provider {
    private final ApplicationComponent component;

    com_alnorel_android_ApplicationComponent_getAppContext(ApplicationComponent component) {
      this.component = component;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNull(
          component.getContext(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_alnorel_android_ApplicationComponent_getPublicSharedPreferences
      implements Provider {
    private final ApplicationComponent component;

    com_alnorel_android_ApplicationComponent_getPublicSharedPreferences(
        ApplicationComponent component) {
      this.component = component;
    }

    @Override
    public SharedPreferences get() {
      return Preconditions.checkNotNull(
          component.getSharedPreferences(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_alnorel_android_ApplicationComponent_getCacheManager implements Provider {
    private final ApplicationComponent component;

    com_alnorel_android_ApplicationComponent_getCacheManager(ApplicationComponent component) {
      this.component = component;
    }

    @Override
    public CacheManager get() {
      return Preconditions.checkNotNull(
          component.getCacheManager(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
