/*
 * Builds the dependency graph that serves DeviceSelectorActivity. The factory null-checks an
 * application component and a mappers component, then the implementation wires the providers once
 * in the constructor. Care, profile, API, preferences and Gson come from the application
 * component, and the cube mapper from the mappers component. A cube repository is built locally
 * through the profile module's factory. These feed a use case, which feeds a cached view model.
 * inject stores only the view-model provider in the activity, so nothing is built until the
 * activity calls get.
 */
package com.alnorel.android.screens.petservices.deviceselector.di;

import android.content.SharedPreferences;

import dagger.internal.DoubleCheck;
import com.google.gson.Gson;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.AlnorelApplicationComponent;
import com.alnorel.android.model.Mapper;
import com.alnorel.android.core.network.PrivateApi;
import com.alnorel.android.core.network.entity.cube.Cube;
import com.alnorel.android.core.repository.CubeRepository;
import com.alnorel.android.model.CubeModel;
import com.alnorel.android.model.MappersComponent;
import com.alnorel.android.repositories.CareRepository;
import com.alnorel.android.repositories.UserProfileRepository;
import com.alnorel.android.screens.petservices.deviceselector.DeviceSelectorActivity;
import com.alnorel.android.screens.petservices.deviceselector.DeviceSelectorActivity_MembersInjector;
import com.alnorel.android.screens.petservices.deviceselector.DeviceSelectorViewModel;
import com.alnorel.android.screens.petservices.deviceselector.GetCareSuitableDevicesUseCase;
import com.alnorel.android.screens.profile.di.UserProfileModule_ProvideCubeRepositoryFactory;

public final class DaggerDeviceChooserComponent {
  private DaggerDeviceChooserComponent() {
  }

  /**
   * Returns a new stateless Factory on each call.
   */
  public static DeviceChooserComponent.Factory factory() {
    return new Factory();
  }

  private static final class Factory implements DeviceChooserComponent.Factory {
    @Override
    public DeviceChooserComponent create(AlnorelApplicationComponent appComponent,
        MappersComponent mappersComponent) {
      // Both components are required. A null one throws NullPointerException before any provider
      // is wired.
      Preconditions.checkNotNull(appComponent);
      Preconditions.checkNotNull(mappersComponent);
      return new DeviceChooserComponentImpl(appComponent, mappersComponent);
    }
  }

  /**
   * Keeps no component references after setup: every lookup goes through the adapter providers
   * captured in initialize.
   */
  private static final class DeviceChooserComponentImpl implements DeviceChooserComponent {
    private final DeviceChooserComponentImpl self;

    private Provider<CareRepository> careRepositoryProvider;

    private Provider<PrivateApi> privateApiProvider;

    private Provider<SharedPreferences> sharedPreferencesProvider;

    private Provider<Gson> gsonProvider;

    private Provider<CubeRepository> cubeRepositoryProvider;

    private Provider<Mapper<Cube, CubeModel>> cubeModelMapperProvider;

    private Provider<UserProfileRepository> userProfileRepositoryProvider;

    private Provider<GetCareSuitableDevicesUseCase> getCareSuitableDevicesUseCaseProvider;

    private Provider<DeviceSelectorViewModel> deviceSelectorViewModelProvider;

    private DeviceChooserComponentImpl(AlnorelApplicationComponent appComponent,
        MappersComponent mappersComponent) {
      this.self = this;
      initialize(appComponent, mappersComponent);
    }

    /**
     * Assignments follow dependency order because each create call captures the current field
     * values, and a provider read before assignment would be captured as null.
     */
    private void initialize(AlnorelApplicationComponent appComponent,
        MappersComponent mappersComponent) {
      this.careRepositoryProvider = new GetCareRepositoryProvider(appComponent);
      this.privateApiProvider = new GetPrivateApiProvider(appComponent);
      this.sharedPreferencesProvider = new GetPublicSharedPreferencesProvider(appComponent);
      this.gsonProvider = new GetGsonProvider(appComponent);
      // Cached per component, so all view models from this component share one CubeRepository
      // built from the API, preferences and Gson read at first use.
      this.cubeRepositoryProvider = DoubleCheck.provider(UserProfileModule_ProvideCubeRepositoryFactory.create(privateApiProvider, sharedPreferencesProvider, gsonProvider));
      // The mapper comes from the separate mappers component, which is why the factory demands
      // both components.
      this.cubeModelMapperProvider = new GetCubeModelMapperProvider(mappersComponent);
      this.userProfileRepositoryProvider = new GetUserProfileRepositoryProvider(appComponent);
      // Not cached, so each get makes a new use case. In practice it is built once, because the
      // view-model provider below caches its result.
      this.getCareSuitableDevicesUseCaseProvider = DeviceChooserModule_ProvideGetCareSuitableDevicesUseCaseFactory.create(careRepositoryProvider, cubeRepositoryProvider, cubeModelMapperProvider, userProfileRepositoryProvider);
      // DoubleCheck keeps the first view model, so an activity injected twice by the same
      // component receives the same instance.
      this.deviceSelectorViewModelProvider = DoubleCheck.provider(DeviceChooserModule_ProvideDeviceSelectorViewModelFactory.create(getCareSuitableDevicesUseCaseProvider));
    }

    @Override
    public void inject(DeviceSelectorActivity activity) {
      injectActivity(activity);
    }

    /**
     * Only the provider is stored, so none of the repositories are touched during injection.
     */
    private DeviceSelectorActivity injectActivity(DeviceSelectorActivity instance) {
      DeviceSelectorActivity_MembersInjector.injectViewModelProvider(instance, deviceSelectorViewModelProvider);
      return instance;
    }

    /**
     * Each of these adapters calls the component on every get without caching and throws
     * NullPointerException if the component returns null.
     */
    private static final class GetCareRepositoryProvider implements Provider<CareRepository> {
      private final AlnorelApplicationComponent appComponent;

      GetCareRepositoryProvider(AlnorelApplicationComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public CareRepository get() {
        return Preconditions.checkNotNullFromComponent(appComponent.careRepository());
      }
    }

    private static final class GetPrivateApiProvider implements Provider<PrivateApi> {
      private final AlnorelApplicationComponent appComponent;

      GetPrivateApiProvider(AlnorelApplicationComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public PrivateApi get() {
        return Preconditions.checkNotNullFromComponent(appComponent.privateApi());
      }
    }

    private static final class GetPublicSharedPreferencesProvider implements Provider<SharedPreferences> {
      private final AlnorelApplicationComponent appComponent;

      GetPublicSharedPreferencesProvider(AlnorelApplicationComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public SharedPreferences get() {
        return Preconditions.checkNotNullFromComponent(appComponent.sharedPreferences());
      }
    }

    private static final class GetGsonProvider implements Provider<Gson> {
      private final AlnorelApplicationComponent appComponent;

      GetGsonProvider(AlnorelApplicationComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public Gson get() {
        return Preconditions.checkNotNullFromComponent(appComponent.gson());
      }
    }

    /**
     * Reads the mapper from the mappers component on each get, failing with NullPointerException
     * on a null mapper.
     */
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

    private static final class GetUserProfileRepositoryProvider implements Provider<UserProfileRepository> {
      private final AlnorelApplicationComponent appComponent;

      GetUserProfileRepositoryProvider(AlnorelApplicationComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public UserProfileRepository get() {
        return Preconditions.checkNotNullFromComponent(appComponent.userProfileRepository());
      }
    }
  }
}
