/*
 * Dagger component that wires the Fix4k camera setup screen and injects the resulting presenter
 * into CameraFix4kActivity. It adapts getters of an ApplicationComponent into providers, then
 * chains them through CameraFix4kModule factories into repositories, use cases, an error handler
 * and finally the presenter. All wiring happens once, in initialize, which the constructor calls
 * with a Builder whose module and applicationComponent fields must already be set. Module-backed
 * providers are wrapped in DoubleCheck, so each of those objects is created at most once per
 * component instance. The ApplicationComponent adapters, by contrast, call through on every get.
 */
package com.alnorel.android.screens.setup.fix4k;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import com.google.gson.Gson;
import com.alnorel.android.ApplicationComponent;
import com.alnorel.android.analytics.AnalyticsManager;
import com.alnorel.android.helpers.CacheManager;
import com.alnorel.android.model.network.PrivateApi;
import com.alnorel.android.model.network.RawApi;
import com.alnorel.android.repositories.CubeRepository;
import com.alnorel.android.repositories.DownloadBinaryRepository;
import com.alnorel.android.repositories.AlnorelRepository;
import com.alnorel.android.repositories.SSHUpdaterRepository;
import com.alnorel.android.screens.setup.common.DisconnectFromAlnorelUseCase;

import javax.inject.Provider;

public final class DaggerCameraFix4kComponent implements CameraFix4kComponent {
  private static final boolean $assertionsOff;

  /**
   * Null until initialize has finished, so inject relies on construction having completed.
   */
  private MembersInjector<CameraFix4kActivity> membersInjector;

  private Provider<FixContract.Presenter> presenterProvider;

  private Provider<Context> appContextProvider;

  private Provider<AnalyticsManager> analyticsManagerProvider;

  private Provider<PrivateApi> privateApiProvider;

  private Provider<SharedPreferences> sharedPreferencesProvider;

  private Provider<CacheManager> cacheManagerProvider;

  private Provider<CubeRepository> provideCubeRepositoryProvider;

  private Provider<GetHealthStatusUseCase> provideGetHealthStatusUseCaseProvider;

  private Provider<PostHealthStatusUseCase> providePostHeathUseCaseProvider;

  private Provider<RawApi> rawApiProvider;

  private Provider<DownloadBinaryRepository> provideDownloadBinaryRepositoryProvider;

  private Provider<DownloadFixBinaryUseCase> provideDownloadFixBinaryUseCaseProvider;

  private Provider<SSHUpdaterRepository> provideSSHUpdaterRepositoryProvider;

  private Provider<Gson> gsonProvider;

  private Provider<AlnorelRepository> provideAlnorelRepositoryProvider;

  private Provider<Fix4kCubeUseCase> provideFixCubeUseCaseProvider;

  private Provider<DisconnectFromAlnorelUseCase> provideDisconnectFromAlnorelUseCaseProvider;

  private Provider<Fix4kErrorHandler> provideFix4kErrorHandlerProvider;

  static {
    $assertionsOff = true;
  }

  /**
   * Package-private route to the private constructor; the byte argument only distinguishes the
   * signature and is never read.
   */
  DaggerCameraFix4kComponent(Builder builder, byte ignored) {
    this(builder);
  }

  private DaggerCameraFix4kComponent(Builder builder) {
    if (!$assertionsOff && builder == null) {
      throw new AssertionError();
    }
    initialize(builder);
  }

  /**
   * Returns an empty Builder. Its module and applicationComponent fields are read directly by
   * initialize, so callers must fill both before the component is constructed.
   */
  public static Builder builder() {
    return new Builder((byte) 0);
  }

  /**
   * Order matters because each factory captures the provider reference passed in at creation.
   * Every field is therefore assigned before any provider that takes it is built; a field still
   * null at that point would stay null inside the factory.
   */
  private void initialize(final Builder builder) {

    // A null builder.applicationComponent is not caught here; it surfaces as a
    // NullPointerException when an adapter's get first runs.
    this.appContextProvider =
        new com_alnorel_android_ApplicationComponent_getAppContext(builder.applicationComponent);

    this.analyticsManagerProvider =
        new com_alnorel_android_ApplicationComponent_getAnalyticsManager(builder.applicationComponent);

    this.privateApiProvider =
        new com_alnorel_android_ApplicationComponent_getPrivateApi(builder.applicationComponent);

    this.sharedPreferencesProvider =
        new com_alnorel_android_ApplicationComponent_getPublicSharedPreferences(builder.applicationComponent);

    this.cacheManagerProvider =
        new com_alnorel_android_ApplicationComponent_getCacheManager(builder.applicationComponent);

    // DoubleCheck.provider caches the first value it obtains, so anything that reads this provider
    // gets the same CubeRepository.
    this.provideCubeRepositoryProvider =
        DoubleCheck.provider(
            CameraFix4kModule_ProvideCubeRepositoryFactory.create(
                builder.module,
                privateApiProvider,
                sharedPreferencesProvider,
                cacheManagerProvider));

    // Like the repositories, each use case is single per component, and the presenter receives
    // these same cached instances.
    this.provideGetHealthStatusUseCaseProvider =
        DoubleCheck.provider(
            CameraFix4kModule_ProvideGetHealthStatusUseCaseFactory.create(
                builder.module, provideCubeRepositoryProvider));

    this.providePostHeathUseCaseProvider =
        DoubleCheck.provider(
            CameraFix4kModule_ProvidePostHeathUseCaseFactory.create(
                builder.module, appContextProvider, provideCubeRepositoryProvider));

    this.rawApiProvider =
        new com_alnorel_android_ApplicationComponent_getRawApi(builder.applicationComponent);

    this.provideDownloadBinaryRepositoryProvider =
        DoubleCheck.provider(
            CameraFix4kModule_ProvideDownloadBinaryRepositoryFactory.create(
                builder.module, rawApiProvider));

    // Cached like the others, so the single DownloadFixBinaryUseCase, with its settable url field,
    // is shared by everyone reading this provider.
    this.provideDownloadFixBinaryUseCaseProvider =
        DoubleCheck.provider(
            CameraFix4kModule_ProvideDownloadFixBinaryUseCaseFactory.create(
                builder.module,
                appContextProvider,
                provideDownloadBinaryRepositoryProvider));

    // The SSH updater repository and the Alnorel repository must both exist before the fix use
    // case that combines them.
    this.provideSSHUpdaterRepositoryProvider =
        DoubleCheck.provider(
            CameraFix4kModule_ProvideSSHUpdaterRepositoryFactory.create(
                builder.module));

    this.gsonProvider =
        new com_alnorel_android_ApplicationComponent_gson(builder.applicationComponent);

    this.provideAlnorelRepositoryProvider =
        DoubleCheck.provider(
            CameraFix4kModule_ProvideAlnorelRepositoryFactory.create(
                builder.module, appContextProvider, gsonProvider));

    // Both repository providers are cached, so this use case and the disconnect use case below
    // draw on the same Alnorel repository instance.
    this.provideFixCubeUseCaseProvider =
        DoubleCheck.provider(
            CameraFix4kModule_ProvideFixCubeUseCaseFactory.create(
                builder.module,
                provideSSHUpdaterRepositoryProvider,
                provideAlnorelRepositoryProvider));

    this.provideDisconnectFromAlnorelUseCaseProvider =
        DoubleCheck.provider(
            CameraFix4kModule_ProvideDisconnectFromAlnorelUseCaseFactory.create(
                builder.module, provideAlnorelRepositoryProvider));

    // The error handler uses the same app context and Gson providers as the Alnorel repository
    // above.
    this.provideFix4kErrorHandlerProvider =
        DoubleCheck.provider(
            CameraFix4kModule_ProvideFix4kErrorHandlerFactory.create(
                builder.module, appContextProvider, gsonProvider));

    // The presenter factory already caches on the module. Wrapping it in DoubleCheck as well means
    // its get, with all the provider lookups it performs, runs at most once per component.
    this.presenterProvider =
        DoubleCheck.provider(
            CameraFix4kModule_ProvidePresenterFactory.create(
                builder.module,
                appContextProvider,
                analyticsManagerProvider,
                provideGetHealthStatusUseCaseProvider,
                providePostHeathUseCaseProvider,
                provideDownloadFixBinaryUseCaseProvider,
                provideFixCubeUseCaseProvider,
                provideDisconnectFromAlnorelUseCaseProvider,
                provideFix4kErrorHandlerProvider));

    // The injector receives the cached presenter provider, so whatever it obtains from it is the
    // one presenter held by this component.
    this.membersInjector = CameraFix4kActivity_MembersInjector.create(presenterProvider);
  }

  @Override
  public final void inject(CameraFix4kActivity cameraFix4kActivity) {
    membersInjector.injectMembers(cameraFix4kActivity);
  }

  /**
   * Adapter that reads Gson from the application component on every get instead of caching it, and
   * turns a null result into NullPointerException through Preconditions.checkNotNull. The adapters
   * below follow the same pattern for other getters.
   */
  private static class com_alnorel_android_ApplicationComponent_gson implements Provider<Gson> {
    private final ApplicationComponent applicationComponent;

    com_alnorel_android_ApplicationComponent_gson(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public Gson get() {
      return Preconditions.checkNotNull(
          applicationComponent.getGson(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_alnorel_android_ApplicationComponent_getRawApi implements Provider<RawApi> {
    private final ApplicationComponent applicationComponent;

    com_alnorel_android_ApplicationComponent_getRawApi(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public RawApi get() {
      return Preconditions.checkNotNull(
          applicationComponent.getRawApi(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_alnorel_android_ApplicationComponent_getCacheManager implements Provider<CacheManager> {
    private final ApplicationComponent applicationComponent;

    com_alnorel_android_ApplicationComponent_getCacheManager(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public CacheManager get() {
      return Preconditions.checkNotNull(
          applicationComponent.getCacheManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Its get calls getSharedPreferences on the application component.
   */
  private static class com_alnorel_android_ApplicationComponent_getPublicSharedPreferences
      implements Provider<SharedPreferences> {
    private final ApplicationComponent applicationComponent;

    com_alnorel_android_ApplicationComponent_getPublicSharedPreferences(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public SharedPreferences get() {
      return Preconditions.checkNotNull(
          applicationComponent.getSharedPreferences(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_alnorel_android_ApplicationComponent_getPrivateApi implements Provider<PrivateApi> {
    private final ApplicationComponent applicationComponent;

    com_alnorel_android_ApplicationComponent_getPrivateApi(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public PrivateApi get() {
      return Preconditions.checkNotNull(
          applicationComponent.getPrivateApi(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_alnorel_android_ApplicationComponent_getAnalyticsManager
      implements Provider<AnalyticsManager> {
    private final ApplicationComponent applicationComponent;

    com_alnorel_android_ApplicationComponent_getAnalyticsManager(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public AnalyticsManager get() {
      return Preconditions.checkNotNull(
          applicationComponent.getAnalyticsManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the context used by the post-health, download, Alnorel repository and error handler
   * factories and by the presenter.
   */
  private static class com_alnorel_android_ApplicationComponent_getAppContext implements Provider<Context> {
    private final ApplicationComponent applicationComponent;

    com_alnorel_android_ApplicationComponent_getAppContext(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNull(
          applicationComponent.getContext(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Plain holder for the component's two inputs; initialize reads its package-private fields
   * directly.
   */
  public static final class Builder {
    // Set directly by the caller before the component is constructed
    CameraFix4kModule module;

    /**
     * Source of the context, analytics manager, APIs, preferences, cache manager and Gson for the
     * adapters; it must be non-null before construction.
     */
    ApplicationComponent applicationComponent;

    /**
     * Package-private route to the private constructor, used by builder(); the byte is never read.
     */
    Builder(byte ignored) {
      this();
    }

    private Builder() {}
  }
}
