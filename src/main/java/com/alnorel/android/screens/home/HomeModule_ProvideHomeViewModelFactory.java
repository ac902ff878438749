/*
 * Assembles the HomeViewModel from fifteen collaborators by handing them to
 * HomeModule.getHomeViewModel. The factory keeps one Provider per collaborator and does nothing
 * with them until get(). get() resolves fourteen of them at once, in argument order, and wraps the
 * SuperappManager provider in a Lazy instead of calling it. The static provideHomeViewModel takes
 * ready instances plus that Lazy and guards the module's result with a null check, so both routes
 * end in the same call. create and the constructor take the providers in exactly the order get()
 * consumes them.
 */
package com.alnorel.android.screens.home;

import android.content.SharedPreferences;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.core.analytics.MixpanelEventTracker;
import com.alnorel.android.core.repository.NewCubeRepository;
import com.alnorel.android.model.CubeWifiNetworkQualitySignalMapper;
import com.alnorel.android.petc.usecases.PetcPrivacyModeInteractor;
import com.alnorel.android.petc.usecases.PetcQueueInfoUseCase;
import com.alnorel.android.repositories.NewCareRepository;
import com.alnorel.android.screens.AllPersonalCamerasUseCase;
import com.alnorel.android.screens.geofence.GeofencesRepository;
import com.alnorel.android.screens.home.devicepreview.DevicePreviewUiModelMapper;
import com.alnorel.android.screens.onboarding.domain.OnboardingTrackerInteractor;
import com.alnorel.android.screens.subscriptions.domain.SubscriptionsRepository;
import com.alnorel.android.superapp.SuperappManager;

public final class HomeModule_ProvideHomeViewModelFactory implements Factory<HomeViewModel> {
  /**
   * One provider per argument of getHomeViewModel, kept in that argument's position. None is
   * called outside get(), so building the factory builds no dependencies.
   */
  private final Provider<GetHomeUserInfoUseCase> getHomeUserInfoUseCaseProvider;

  private final Provider<AllPersonalCamerasUseCase> allPersonalCamerasUseCaseProvider;

  private final Provider<NewCareRepository> newCareRepositoryProvider;

  private final Provider<PetcQueueInfoUseCase> petcQueueInfoUseCaseProvider;

  private final Provider<PetcPrivacyModeInteractor> petcPrivacyModeInteractorProvider;

  private final Provider<DevicePreviewUiModelMapper> devicePreviewUiModelMapperProvider;

  private final Provider<CubeWifiNetworkQualitySignalMapper> cubeWifiNetworkQualitySignalMapperProvider;

  private final Provider<GeofencesRepository> geofencesRepositoryProvider;

  private final Provider<NewCubeRepository> newCubeRepositoryProvider;

  private final Provider<OnboardingTrackerInteractor> onboardingTrackerInteractorProvider;

  private final Provider<SubscriptionsRepository> subscriptionsRepositoryProvider;

  /**
   * Supplies the FirebaseRemoteConfig passed as remoteConfig; like the others, it is read once per
   * get() call.
   */
  private final Provider<FirebaseRemoteConfig> remoteConfigProvider;

  /**
   * Feeds the parameter named defaultPreferences. The factory itself does not choose which
   * SharedPreferences instance this provider returns.
   */
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  /**
   * The only provider get() never calls directly. It is passed to DoubleCheck.lazy, so whether and
   * when a SuperappManager is obtained is left to the view model.
   */
  private final Provider<SuperappManager> superappManagerProvider;

  private final Provider<MixpanelEventTracker> mixpanelEventTrackerProvider;

  /**
   * Only stores references. No provider is queried here, so constructing the factory triggers no
   * dependency creation.
   */
  public HomeModule_ProvideHomeViewModelFactory(
      Provider<GetHomeUserInfoUseCase> getHomeUserInfoUseCaseProvider,
      Provider<AllPersonalCamerasUseCase> allPersonalCamerasUseCaseProvider,
      Provider<NewCareRepository> newCareRepositoryProvider,
      Provider<PetcQueueInfoUseCase> petcQueueInfoUseCaseProvider,
      Provider<PetcPrivacyModeInteractor> petcPrivacyModeInteractorProvider,
      Provider<DevicePreviewUiModelMapper> devicePreviewUiModelMapperProvider,
      Provider<CubeWifiNetworkQualitySignalMapper> cubeWifiNetworkQualitySignalMapperProvider,
      Provider<GeofencesRepository> geofencesRepositoryProvider,
      Provider<NewCubeRepository> newCubeRepositoryProvider,
      Provider<OnboardingTrackerInteractor> onboardingTrackerInteractorProvider,
      Provider<SubscriptionsRepository> subscriptionsRepositoryProvider,
      Provider<FirebaseRemoteConfig> remoteConfigProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<SuperappManager> superappManagerProvider,
      Provider<MixpanelEventTracker> mixpanelEventTrackerProvider) {
    this.getHomeUserInfoUseCaseProvider = getHomeUserInfoUseCaseProvider;
    this.allPersonalCamerasUseCaseProvider = allPersonalCamerasUseCaseProvider;
    this.newCareRepositoryProvider = newCareRepositoryProvider;
    this.petcQueueInfoUseCaseProvider = petcQueueInfoUseCaseProvider;
    this.petcPrivacyModeInteractorProvider = petcPrivacyModeInteractorProvider;
    this.devicePreviewUiModelMapperProvider = devicePreviewUiModelMapperProvider;
    this.cubeWifiNetworkQualitySignalMapperProvider = cubeWifiNetworkQualitySignalMapperProvider;
    this.geofencesRepositoryProvider = geofencesRepositoryProvider;
    this.newCubeRepositoryProvider = newCubeRepositoryProvider;
    this.onboardingTrackerInteractorProvider = onboardingTrackerInteractorProvider;
    this.subscriptionsRepositoryProvider = subscriptionsRepositoryProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.superappManagerProvider = superappManagerProvider;
    this.mixpanelEventTrackerProvider = mixpanelEventTrackerProvider;
  }

  /**
   * Static entry equivalent to the constructor, taking the same fifteen providers in the same
   * order; it adds no caching or checks.
   */
  public static HomeModule_ProvideHomeViewModelFactory create(
      Provider<GetHomeUserInfoUseCase> getHomeUserInfoUseCaseProvider,
      Provider<AllPersonalCamerasUseCase> allPersonalCamerasUseCaseProvider,
      Provider<NewCareRepository> newCareRepositoryProvider,
      Provider<PetcQueueInfoUseCase> petcQueueInfoUseCaseProvider,
      Provider<PetcPrivacyModeInteractor> petcPrivacyModeInteractorProvider,
      Provider<DevicePreviewUiModelMapper> devicePreviewUiModelMapperProvider,
      Provider<CubeWifiNetworkQualitySignalMapper> cubeWifiNetworkQualitySignalMapperProvider,
      Provider<GeofencesRepository> geofencesRepositoryProvider,
      Provider<NewCubeRepository> newCubeRepositoryProvider,
      Provider<OnboardingTrackerInteractor> onboardingTrackerInteractorProvider,
      Provider<SubscriptionsRepository> subscriptionsRepositoryProvider,
      Provider<FirebaseRemoteConfig> remoteConfigProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<SuperappManager> superappManagerProvider,
      Provider<MixpanelEventTracker> mixpanelEventTrackerProvider) {
    // Arguments are forwarded by position, so this list must stay in the constructor's parameter
    // order.
    return new HomeModule_ProvideHomeViewModelFactory(getHomeUserInfoUseCaseProvider, allPersonalCamerasUseCaseProvider, newCareRepositoryProvider, petcQueueInfoUseCaseProvider, petcPrivacyModeInteractorProvider, devicePreviewUiModelMapperProvider, cubeWifiNetworkQualitySignalMapperProvider, geofencesRepositoryProvider, newCubeRepositoryProvider, onboardingTrackerInteractorProvider, subscriptionsRepositoryProvider, remoteConfigProvider, sharedPreferencesProvider, superappManagerProvider, mixpanelEventTrackerProvider);
  }

  /**
   * Static path for callers that already hold instances. superappManagerLazy is the only argument
   * passed as a Lazy rather than a ready object, so the manager need not exist when the
   * view model is built.
   */
  public static HomeViewModel provideHomeViewModel(GetHomeUserInfoUseCase getHomeUserInfoUseCase,
      AllPersonalCamerasUseCase allPersonalCamerasUseCase, NewCareRepository newCareRepository,
      PetcQueueInfoUseCase petcQueueInfoUseCase, PetcPrivacyModeInteractor petcPrivacyModeInteractor,
      DevicePreviewUiModelMapper devicePreviewUiModelMapper,
      CubeWifiNetworkQualitySignalMapper cubeWifiNetworkQualitySignalMapper,
      GeofencesRepository geofencesRepository, NewCubeRepository newCubeRepository,
      OnboardingTrackerInteractor onboardingTrackerInteractor,
      SubscriptionsRepository subscriptionsRepository, FirebaseRemoteConfig remoteConfig,
      SharedPreferences defaultPreferences, Lazy<SuperappManager> superappManagerLazy,
      MixpanelEventTracker mixpanelEventTracker) {
    // Preconditions.checkNotNull throws NullPointerException if the module returns null, so a
    // caller of either route never receives a null HomeViewModel.
    return Preconditions.checkNotNull(HomeModule.INSTANCE.getHomeViewModel(getHomeUserInfoUseCase, allPersonalCamerasUseCase, newCareRepository, petcQueueInfoUseCase, petcPrivacyModeInteractor, devicePreviewUiModelMapper, cubeWifiNetworkQualitySignalMapper, geofencesRepository, newCubeRepository, onboardingTrackerInteractor, subscriptionsRepository, remoteConfig, defaultPreferences, superappManagerLazy, mixpanelEventTracker));
  }

  /**
   * Each call builds a new HomeViewModel from values fetched anew from the providers. Whether
   * those values are shared between calls depends on each provider's own scoping, not on this
   * factory.
   */
  @Override
  public HomeViewModel get() {
    // DoubleCheck.lazy wraps the provider without calling it. The returned Lazy calls
    // superappManagerProvider at most once, on its first get(), and then returns the cached value.
    // Because this line makes a new Lazy on every call, that caching is per view model: two calls
    // to get() yield two wrappers, and each may fetch its own SuperappManager. The other fourteen
    // get() calls run left to right before getHomeViewModel is entered, so an exception from any
    // of them stops construction.
    return provideHomeViewModel(getHomeUserInfoUseCaseProvider.get(), allPersonalCamerasUseCaseProvider.get(), newCareRepositoryProvider.get(), petcQueueInfoUseCaseProvider.get(), petcPrivacyModeInteractorProvider.get(), devicePreviewUiModelMapperProvider.get(), cubeWifiNetworkQualitySignalMapperProvider.get(), geofencesRepositoryProvider.get(), newCubeRepositoryProvider.get(), onboardingTrackerInteractorProvider.get(), subscriptionsRepositoryProvider.get(), remoteConfigProvider.get(), sharedPreferencesProvider.get(), DoubleCheck.lazy(superappManagerProvider), mixpanelEventTrackerProvider.get());
  }
}
