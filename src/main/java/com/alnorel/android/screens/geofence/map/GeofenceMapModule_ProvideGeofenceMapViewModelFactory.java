/*
 * Builds the geofence map view model from six dependencies, each held as a provider. Nothing is
 * resolved when the factory is created; each get resolves all six in parameter order and passes
 * them to the module method, so a failure in any provider surfaces only then. Without a caching
 * wrapper, every get yields a fresh view model and re-reads every provider. The static
 * provideViewModel lets callers skip providers and pass ready objects.
 */
package com.alnorel.android.screens.geofence.map;

import android.location.Geocoder;

import dagger.internal.Factory;
import com.google.android.gms.location.FusedLocationProviderClient;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.core.analytics.MixpanelEventTracker;
import com.alnorel.android.model.CubeModel;
import com.alnorel.android.screens.geofence.GeofencesRepository;
import com.alnorel.android.screens.onboarding.domain.OnboardingTrackerActionInteractor;

public final class GeofenceMapModule_ProvideGeofenceMapViewModelFactory implements Factory<GeofenceMapViewModel> {
  /**
   * Fields mirror the constructor parameters one for one; argument order matters because two pairs
   * share no type and a swap would fail to compile, but the rest rely on the types alone.
   */
  private final Provider<FusedLocationProviderClient> locationClientProvider;

  private final Provider<Geocoder> geocoderProvider;

  private final Provider<CubeModel> cubeModelProvider;

  private final Provider<GeofencesRepository> geofencesRepositoryProvider;

  private final Provider<MixpanelEventTracker> mixpanelTrackerProvider;

  private final Provider<OnboardingTrackerActionInteractor> onboardingInteractorProvider;

  public GeofenceMapModule_ProvideGeofenceMapViewModelFactory(Provider<FusedLocationProviderClient> locationClientProvider,
      Provider<Geocoder> geocoderProvider,
      Provider<CubeModel> cubeModelProvider,
      Provider<GeofencesRepository> geofencesRepositoryProvider,
      Provider<MixpanelEventTracker> mixpanelTrackerProvider,
      Provider<OnboardingTrackerActionInteractor> onboardingInteractorProvider) {
    this.locationClientProvider = locationClientProvider;
    this.geocoderProvider = geocoderProvider;
    this.cubeModelProvider = cubeModelProvider;
    this.geofencesRepositoryProvider = geofencesRepositoryProvider;
    this.mixpanelTrackerProvider = mixpanelTrackerProvider;
    this.onboardingInteractorProvider = onboardingInteractorProvider;
  }

  @Override
  public GeofenceMapViewModel get() {
    // Resolves all six providers on each call, even if the module method would ignore one; with
    // memoized inputs such as the component's, repeated calls reuse the same client, geocoder and
    // repository.
    return provideViewModel(locationClientProvider.get(), geocoderProvider.get(), cubeModelProvider.get(), geofencesRepositoryProvider.get(), mixpanelTrackerProvider.get(), onboardingInteractorProvider.get());
  }

  public static GeofenceMapModule_ProvideGeofenceMapViewModelFactory create(Provider<FusedLocationProviderClient> locationClientProvider,
      Provider<Geocoder> geocoderProvider,
      Provider<CubeModel> cubeModelProvider,
      Provider<GeofencesRepository> geofencesRepositoryProvider,
      Provider<MixpanelEventTracker> mixpanelTrackerProvider,
      Provider<OnboardingTrackerActionInteractor> onboardingInteractorProvider) {
    // Stores the providers as given; nulls are not checked here and would fail only on the first
    // get.
    return new GeofenceMapModule_ProvideGeofenceMapViewModelFactory(locationClientProvider, geocoderProvider, cubeModelProvider, geofencesRepositoryProvider, mixpanelTrackerProvider, onboardingInteractorProvider);
  }

  /**
   * Same construction as get but with already-resolved arguments, so it can build a view model
   * without any provider.
   */
  public static GeofenceMapViewModel provideViewModel(FusedLocationProviderClient locationClient,
      Geocoder geocoder, CubeModel cubeModel, GeofencesRepository geofencesRepository,
      MixpanelEventTracker mixpanelTracker,
      OnboardingTrackerActionInteractor onboardingInteractor) {
    // A null view model from the module throws here instead of reaching the caller.
    return Preconditions.checkNotNullFromProvides(GeofenceMapModule.INSTANCE.provideGeofenceMapViewModel(locationClient, geocoder, cubeModel, geofencesRepository, mixpanelTracker, onboardingInteractor));
  }
}
