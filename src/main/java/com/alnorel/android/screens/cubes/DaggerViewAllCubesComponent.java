/*
 * Builds the provider graph that injects ViewAllCubesPresenter into ViewAllCubesActivity.
 * initialize wraps the application component's getters in null-checking providers and builds the
 * cube and user profile repositories from them. It then creates the load-user-with-cube use case
 * from method references on the same component, cast to AlnorelApplicationComponent. The use case
 * and the presenter are cached with DoubleCheck, so one component instance gives every injected
 * activity the same presenter.
 */
package com.alnorel.android.screens.cubes;

import android.content.SharedPreferences;

import com.alnorel.android.ApplicationComponent;
import com.alnorel.android.di.SchedulerComponent;
import com.alnorel.android.helpers.CacheManager;
import com.alnorel.android.model.network.PrivateApi;
import com.alnorel.android.repositories.CubeRepositoryImpl;
import com.alnorel.android.repositories.CubeRepositoryImpl_Factory;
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

public final class DaggerViewAllCubesComponent implements ViewAllCubesComponent {
  private Provider<PrivateApi> privateApiProvider;

  private Provider<SharedPreferences> sharedPreferencesProvider;

  private Provider<CacheManager> cacheManagerProvider;

  private Provider<CubeRepositoryImpl> cubeRepositoryProvider;

  private Provider<UserProfileRepository> userProfileRepositoryProvider;

  private Provider<LoadUserWithCubeUseCase> loadUserWithCubeUseCaseProvider;

  private Provider<ViewAllCubesPresenter> presenterProvider;

  private MembersInjector<ViewAllCubesActivity> membersInjector;

  DaggerViewAllCubesComponent(Builder builder, byte ignored) {
    this(builder);
  }

  /**
   * Only the package-visible byte constructor reaches this one; initialize runs once, so later
   * Builder changes have no effect.
   */
  private DaggerViewAllCubesComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // These adapters must be assigned before the repository factories below, which capture them.
    this.privateApiProvider = new PrivateApiProvider(builder.applicationComponent);

    this.sharedPreferencesProvider = new SharedPreferencesProvider(builder.applicationComponent);

    this.cacheManagerProvider = new CacheManagerProvider(builder.applicationComponent);

    // This provider is not cached: each get builds a new CubeRepositoryImpl from the current API,
    // preferences and cache manager.
    this.cubeRepositoryProvider =
        CubeRepositoryImpl_Factory.create(
            privateApiProvider, sharedPreferencesProvider, cacheManagerProvider);

    this.userProfileRepositoryProvider =
        UserProfileRepository_Factory.create(privateApiProvider, cacheManagerProvider);

    // The cast throws ClassCastException unless the builder's application component is an
    // AlnorelApplicationComponent; a null component passes the cast but fails with
    // NullPointerException when the bound method references below are created.
    final com.alnorel.android.AlnorelApplicationComponent app = (com.alnorel.android.AlnorelApplicationComponent) builder.applicationComponent;
    // The repository factory gets method references instead of the providers above, so its inputs
    // are read straight from the application component each time it asks. DoubleCheck keeps the
    // first use case that is built.
    this.loadUserWithCubeUseCaseProvider =
        DoubleCheck.provider(new UserCameraModule_ProvideLoadUserWithCubeUseCaseFactory(new UserCameraModule_GetCubeRepositoryFactory(app::privateApi, app::sharedPreferences, app::gson), app::userProfileRepository));

    this.presenterProvider =
        DoubleCheck.provider(ViewAllCubesPresenter_Factory.create(
            MembersInjectors.<ViewAllCubesPresenter>noOp(),
            loadUserWithCubeUseCaseProvider));

    // The activity's presenter comes from the cached provider, so repeated injections through this
    // component reuse it.
    this.membersInjector = ViewAllCubesActivity_MembersInjector.create(presenterProvider);
  }

  @Override
  public final void inject(ViewAllCubesActivity activity) {
    membersInjector.injectMembers(activity);
  }

  /**
   * Callers fill this holder directly; nothing checks the fields for null.
   */
  public static final class Builder {
    ApplicationComponent applicationComponent;

    SchedulerComponent schedulerComponent;

    private Builder() {}
  }

  /**
   * Each get asks the component again; a null result throws NullPointerException with the given
   * message.
   */
  private static class CacheManagerProvider implements Provider<CacheManager> {
    private final ApplicationComponent component;

    CacheManagerProvider(ApplicationComponent component) {
      this.component = component;
    }

    @Override
    public CacheManager get() {
      return Preconditions.checkNotNull(component.getCacheManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class PrivateApiProvider implements Provider<PrivateApi> {
    private final ApplicationComponent component;

    PrivateApiProvider(ApplicationComponent component) {
      this.component = component;
    }

    @Override
    public PrivateApi get() {
      return Preconditions.checkNotNull(component.getPrivateApi(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class SharedPreferencesProvider implements Provider<SharedPreferences> {
    private final ApplicationComponent component;

    SharedPreferencesProvider(ApplicationComponent component) {
      this.component = component;
    }

    @Override
    public SharedPreferences get() {
      return Preconditions.checkNotNull(component.getSharedPreferences(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
