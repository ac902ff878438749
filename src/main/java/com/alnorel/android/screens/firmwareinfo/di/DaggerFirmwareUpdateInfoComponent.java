/*
 * Builds the object graph for the firmware update info screen. create checks three inputs and
 * makes a component whose initialize step wires providers that read Retrofit, PrivateApi,
 * SharedPreferences and Gson from CoreComponent and the cube mapper from MappersComponent. Module
 * factories combine these into an API, two repositories, a cube use case and the view model, and
 * each of those five is wrapped in DoubleCheck so it is built once per component. Nothing is built
 * at creation time: objects appear on the first get() down the chain, which inject makes available
 * to the activity.
 */
package com.alnorel.android.screens.firmwareinfo.di;

import android.content.SharedPreferences;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.google.gson.Gson;
import com.alnorel.android.model.Mapper;
import com.alnorel.android.core.CoreComponent;
import com.alnorel.android.core.network.PrivateApi;
import com.alnorel.android.core.network.entity.cube.Cube;
import com.alnorel.android.core.repository.CubeRepository;
import com.alnorel.android.model.CubeModel;
import com.alnorel.android.model.MappersComponent;
import com.alnorel.android.screens.camera.settings.CubeUseCase;
import com.alnorel.android.screens.firmwareinfo.data.FirmwareInfoApi;
import com.alnorel.android.screens.firmwareinfo.domain.FirmwareUpdateInfoRepository;
import com.alnorel.android.screens.firmwareinfo.ui.FirmwareUpdateInfoActivity;
import com.alnorel.android.screens.firmwareinfo.ui.FirmwareUpdateInfoActivity_MembersInjector;
import com.alnorel.android.screens.firmwareinfo.ui.FirmwareUpdateInfoInitArguments;
import com.alnorel.android.screens.firmwareinfo.ui.FirmwareUpdateInfoViewModel;

import retrofit2.Retrofit;

public final class DaggerFirmwareUpdateInfoComponent {
  private DaggerFirmwareUpdateInfoComponent() {
  }

  /**
   * Returns a new stateless factory on each call, and each create() on it yields an independent
   * component with its own cached objects.
   */
  public static FirmwareUpdateInfoComponent.Factory factory() {
    return new Factory();
  }

  private static final class Factory implements FirmwareUpdateInfoComponent.Factory {
    @Override
    public FirmwareUpdateInfoComponent create(CoreComponent coreComponent,
        MappersComponent mappersComponent, FirmwareUpdateInfoInitArguments initArguments) {
      // A null argument throws NullPointerException here, so a missing dependency fails when the
      // component is made rather than on a later get() deep in the chain.
      Preconditions.checkNotNull(coreComponent);
      Preconditions.checkNotNull(mappersComponent);
      Preconditions.checkNotNull(initArguments);
      return new FirmwareUpdateInfoComponentImpl(coreComponent, mappersComponent, initArguments);
    }
  }

  private static final class FirmwareUpdateInfoComponentImpl implements FirmwareUpdateInfoComponent {
    private final FirmwareUpdateInfoComponentImpl componentImpl = this;

    private Provider<Retrofit> retrofit;

    private Provider<FirmwareInfoApi> firmwareInfoApi;

    private Provider<FirmwareUpdateInfoRepository> firmwareUpdateInfoRepository;

    private Provider<PrivateApi> privateApi;

    private Provider<SharedPreferences> sharedPreferences;

    private Provider<Gson> gson;

    private Provider<CubeRepository> cubeRepository;

    private Provider<Mapper<Cube, CubeModel>> cubeModelMapper;

    private Provider<CubeUseCase> cubeUseCase;

    private Provider<FirmwareUpdateInfoInitArguments> initArgumentsProvider;

    private Provider<FirmwareUpdateInfoViewModel> firmwareUpdateInfoViewModel;

    private FirmwareUpdateInfoComponentImpl(CoreComponent coreComponent,
        MappersComponent mappersComponent, FirmwareUpdateInfoInitArguments initArgumentsParam) {

      initialize(coreComponent, mappersComponent, initArgumentsParam);
    }

    /**
     * Order matters: each provider field is read by value when it is passed to the next factory's
     * create, so it must be assigned first. Moving the retrofit line below the firmwareInfoApi
     * line would hand that factory a null provider, and the failure would show only at first use.
     */
    private void initialize(final CoreComponent coreComponent,
        final MappersComponent mappersComponent,
        final FirmwareUpdateInfoInitArguments initArgumentsParam) {
      // Providers backed by CoreComponent are not cached and call its getter on every get(). Here
      // each is read only by a DoubleCheck-wrapped factory, so in practice each getter runs once
      // per component.
      this.retrofit = new SecureRetrofitProvider(coreComponent);
      this.firmwareInfoApi = DoubleCheck.provider(FirmwareUpdateInfoModule_ProvideFirmwareInfoApiFactory.create(retrofit));
      this.firmwareUpdateInfoRepository = DoubleCheck.provider(FirmwareUpdateInfoModule_ProvideFirmwareUpdateInfoRepositoryFactory.create(firmwareInfoApi));
      this.privateApi = new GetPrivateApiProvider(coreComponent);
      this.sharedPreferences = new GetPublicSharedPreferencesProvider(coreComponent);
      this.gson = new GetGsonProvider(coreComponent);
      this.cubeRepository = DoubleCheck.provider(FirmwareUpdateInfoModule_ProvideCubeRepositoryFactory.create(privateApi, sharedPreferences, gson));
      this.cubeModelMapper = new GetCubeModelMapperProvider(mappersComponent);
      this.cubeUseCase = DoubleCheck.provider(FirmwareUpdateInfoModule_ProvideCubeUseCaseFactory.create(cubeRepository, cubeModelMapper));
      // Wraps the launch arguments, which create already checked for null, and returns that same
      // object on every get().
      this.initArgumentsProvider = InstanceFactory.create(initArgumentsParam);
      // On first use, get() asks the repository provider, which asks firmwareInfoApi, which
      // reaches coreComponent.getSecuredRetrofit(). It then builds cubeRepository from the three
      // CoreComponent values and cubeUseCase from that plus the mapper, and caches the view model
      // for later calls.
      this.firmwareUpdateInfoViewModel = DoubleCheck.provider(FirmwareUpdateInfoModule_ProvideFirmwareUpdateInfoViewModelFactory.create(firmwareUpdateInfoRepository, cubeUseCase, initArgumentsProvider));
    }

    @Override
    public void inject(FirmwareUpdateInfoActivity firmwareUpdateInfoActivity) {
      injectFirmwareUpdateInfoActivity(firmwareUpdateInfoActivity);
    }

    private FirmwareUpdateInfoActivity injectFirmwareUpdateInfoActivity(
        FirmwareUpdateInfoActivity instance) {
      // Passes the provider object, not a view model; building waits until something calls get()
      // on it, and from then on this component's one cached view model is returned.
      FirmwareUpdateInfoActivity_MembersInjector.injectViewModel(instance, firmwareUpdateInfoViewModel);
      return instance;
    }

    private static final class SecureRetrofitProvider implements Provider<Retrofit> {
      private final CoreComponent coreComponent;

      SecureRetrofitProvider(CoreComponent coreComponent) {this.coreComponent = coreComponent;}

      @Override
      public Retrofit get() {
        // A null from CoreComponent's getter throws NullPointerException here instead of being
        // passed on to the API factory.
        return Preconditions.checkNotNullFromComponent(coreComponent.getSecuredRetrofit());
      }
    }

    private static final class GetPrivateApiProvider implements Provider<PrivateApi> {
      private final CoreComponent coreComponent;

      GetPrivateApiProvider(CoreComponent coreComponent) {this.coreComponent = coreComponent;}

      @Override
      public PrivateApi get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.getPrivateApi());
      }
    }

    private static final class GetPublicSharedPreferencesProvider implements Provider<SharedPreferences> {
      private final CoreComponent coreComponent;

      GetPublicSharedPreferencesProvider(CoreComponent coreComponent) {this.coreComponent = coreComponent;}

      @Override
      public SharedPreferences get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.getSharedPreferences());
      }
    }

    private static final class GetGsonProvider implements Provider<Gson> {
      private final CoreComponent coreComponent;

      GetGsonProvider(CoreComponent coreComponent) {this.coreComponent = coreComponent;}

      @Override
      public Gson get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.getGson());
      }
    }

    private static final class GetCubeModelMapperProvider implements Provider<Mapper<Cube, CubeModel>> {
      private final MappersComponent mappersComponent;

      GetCubeModelMapperProvider(MappersComponent mappersComponent) {this.mappersComponent = mappersComponent;}

      @Override
      public Mapper<Cube, CubeModel> get() {
        return Preconditions.checkNotNullFromComponent(mappersComponent.getCubeModelMapper());
      }
    }
  }
}
