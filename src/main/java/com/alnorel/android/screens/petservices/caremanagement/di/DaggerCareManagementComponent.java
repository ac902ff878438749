/*
 * Builds the object graph for the care management screen around one id string and an application
 * component. create() checks only the application component, then the constructor wires every
 * provider once in initialize(), and inject() later hands the activity the view model provider.
 * Adapter classes forward each get() to a getter on the application component. The cube
 * repository, use case, mapper and view model providers are wrapped in DoubleCheck, so each is
 * built lazily and then reused for the life of this component. The first view model request
 * therefore pulls the whole chain.
 */
package com.alnorel.android.screens.petservices.caremanagement.di;

import android.content.SharedPreferences;

import com.alnorel.android.AlnorelApplicationComponent;
import com.alnorel.android.core.network.PrivateApi;
import com.alnorel.android.core.repository.CubeRepository;
import com.alnorel.android.repositories.CareRepository;
import com.alnorel.android.repositories.UserProfileRepository;
import com.alnorel.android.screens.petservices.caremanagement.CareDeviceToPetServiceUiModelMapper;
import com.alnorel.android.screens.petservices.caremanagement.CareManagementActivity;
import com.alnorel.android.screens.petservices.caremanagement.CareManagementActivity_MembersInjector;
import com.alnorel.android.screens.petservices.caremanagement.CareManagementViewModel;
import com.alnorel.android.screens.petservices.caremanagement.GetDevicesWithCareUseCase;
import com.alnorel.android.screens.profile.di.UserProfileModule_ProvideCubeRepositoryFactory;
import dagger.internal.DoubleCheck;
import com.google.gson.Gson;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DaggerCareManagementComponent {
  private DaggerCareManagementComponent() {
  }

  public static CareManagementComponent.Factory factory() {
    return new Factory();
  }

  private static final class Factory implements CareManagementComponent.Factory {
    @Override
    public CareManagementComponent create(AlnorelApplicationComponent alnorelApplicationComponent,
        String id) {
      // Unlike the application component, id is not checked: a null id is allowed and reaches the
      // view model through a nullable instance factory.
      Preconditions.checkNotNull(alnorelApplicationComponent);
      return new CareManagementComponentImpl(alnorelApplicationComponent, id);
    }
  }

  private static final class CareManagementComponentImpl implements CareManagementComponent {
    private final CareManagementComponentImpl self = this;

    private Provider<CareRepository> careRepositoryProvider;

    private Provider<PrivateApi> privateApiProvider;

    private Provider<SharedPreferences> getPublicSharedPreferencesProvider;

    private Provider<Gson> gsonProvider;

    /**
     * Built with a factory from the profile screen's module and memoized here, so each component
     * holds its own CubeRepository instead of taking one from the application component.
     */
    private Provider<CubeRepository> provideCubeRepositoryProvider;

    private Provider<UserProfileRepository> userProfileRepositoryProvider;

    private Provider<GetDevicesWithCareUseCase> provideGetDevicesWithCareUseCaseProvider;

    private Provider<String> idProvider;

    private Provider<CareDeviceToPetServiceUiModelMapper> provideCareDeviceToPetServiceUiModelMapperProvider;

    private Provider<CareManagementViewModel> bindDeviceChooserViewModelProvider;

    private CareManagementComponentImpl(AlnorelApplicationComponent alnorelApplicationComponent,
        String id) {

      initialize(alnorelApplicationComponent, id);
    }

    private void initialize(final AlnorelApplicationComponent alnorelApplicationComponent,
        final String id) {
      // Assignments follow dependency order. Each create() call captures the provider fields it is
      // given at that moment, so moving a line above the providers it uses would pass null and
      // make the first get() throw.
      this.careRepositoryProvider = new GetCareRepositoryProvider(alnorelApplicationComponent);
      this.privateApiProvider = new GetPrivateApiProvider(alnorelApplicationComponent);
      this.getPublicSharedPreferencesProvider = new GetPublicSharedPreferencesProvider(alnorelApplicationComponent);
      this.gsonProvider = new GetGsonProvider(alnorelApplicationComponent);
      // The private API, public shared preferences and Gson are fetched only when this memoized
      // provider first runs, and the resulting repository is then returned by later get() calls.
      this.provideCubeRepositoryProvider = DoubleCheck.provider(UserProfileModule_ProvideCubeRepositoryFactory.create(privateApiProvider, getPublicSharedPreferencesProvider, gsonProvider));
      this.userProfileRepositoryProvider = new GetUserProfileRepositoryProvider(alnorelApplicationComponent);
      this.provideGetDevicesWithCareUseCaseProvider = DoubleCheck.provider(CareManagementModule_ProvideGetDevicesWithCareUseCaseFactory.create(careRepositoryProvider, provideCubeRepositoryProvider, userProfileRepositoryProvider));
      // createNullable accepts a null id, whereas InstanceFactory.create would reject one.
      this.idProvider = InstanceFactory.createNullable(id);
      this.provideCareDeviceToPetServiceUiModelMapperProvider = DoubleCheck.provider(CareManagementModule_ProvideCareDeviceToPetServiceUiModelMapperFactory.create());
      // On the first get(), DoubleCheck calls the view model factory, which triggers the use case
      // provider (care, cube, then user profile repository), then the id, then the mapper. A
      // second get() returns the stored view model without touching any of them.
      this.bindDeviceChooserViewModelProvider = DoubleCheck.provider(CareManagementModule_BindDeviceChooserViewModelFactory.create(provideGetDevicesWithCareUseCaseProvider, idProvider, provideCareDeviceToPetServiceUiModelMapperProvider));
    }

    @Override
    public void inject(CareManagementActivity careManagementActivity) {
      injectMembers(careManagementActivity);
    }

    private CareManagementActivity injectMembers(CareManagementActivity instance) {
      // The provider is injected rather than a view model, so nothing in the graph is built until
      // the activity calls get().
      CareManagementActivity_MembersInjector.injectViewModel(instance, bindDeviceChooserViewModelProvider);
      return instance;
    }

    /**
     * Asks the application component on every get() and throws NullPointerException if it returns
     * null; the other adapter classes below follow the same pattern for their own getters.
     */
    private static final class GetCareRepositoryProvider implements Provider<CareRepository> {
      private final AlnorelApplicationComponent alnorelApplicationComponent;

      GetCareRepositoryProvider(AlnorelApplicationComponent alnorelApplicationComponent) {
        this.alnorelApplicationComponent = alnorelApplicationComponent;
      }

      @Override
      public CareRepository get() {
        return Preconditions.checkNotNullFromComponent(alnorelApplicationComponent.careRepository());
      }
    }

    private static final class GetPrivateApiProvider implements Provider<PrivateApi> {
      private final AlnorelApplicationComponent alnorelApplicationComponent;

      GetPrivateApiProvider(AlnorelApplicationComponent alnorelApplicationComponent) {
        this.alnorelApplicationComponent = alnorelApplicationComponent;
      }

      @Override
      public PrivateApi get() {
        return Preconditions.checkNotNullFromComponent(alnorelApplicationComponent.privateApi());
      }
    }

    private static final class GetPublicSharedPreferencesProvider implements Provider<SharedPreferences> {
      private final AlnorelApplicationComponent alnorelApplicationComponent;

      GetPublicSharedPreferencesProvider(AlnorelApplicationComponent alnorelApplicationComponent) {
        this.alnorelApplicationComponent = alnorelApplicationComponent;
      }

      @Override
      public SharedPreferences get() {
        return Preconditions.checkNotNullFromComponent(alnorelApplicationComponent.sharedPreferences());
      }
    }

    private static final class GetGsonProvider implements Provider<Gson> {
      private final AlnorelApplicationComponent alnorelApplicationComponent;

      GetGsonProvider(AlnorelApplicationComponent alnorelApplicationComponent) {
        this.alnorelApplicationComponent = alnorelApplicationComponent;
      }

      @Override
      public Gson get() {
        return Preconditions.checkNotNullFromComponent(alnorelApplicationComponent.gson());
      }
    }

    private static final class GetUserProfileRepositoryProvider implements Provider<UserProfileRepository> {
      private final AlnorelApplicationComponent alnorelApplicationComponent;

      GetUserProfileRepositoryProvider(AlnorelApplicationComponent alnorelApplicationComponent) {
        this.alnorelApplicationComponent = alnorelApplicationComponent;
      }

      @Override
      public UserProfileRepository get() {
        return Preconditions.checkNotNullFromComponent(alnorelApplicationComponent.userProfileRepository());
      }
    }
  }
}
