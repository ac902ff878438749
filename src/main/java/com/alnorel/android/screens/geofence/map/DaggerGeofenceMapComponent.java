/*
 * Assembles the geofence map screen's object graph from the application component plus a CubeModel
 * fixed at creation, then fills a GeofenceMapFragment's fields. The factory null-checks both
 * inputs, and the constructor wires every provider once, in dependency order, so each later
 * provider can capture the earlier ones. Context, Gson, the tracker and the onboarding interactor
 * come through small adapters that ask the parent on every get, while the location client,
 * geocoder, repository and view model are each built at most once per component instance.
 * Injection gives the fragment the view-model provider and a tracker fetched from the parent.
 */
package com.alnorel.android.screens.geofence.map;

import android.content.Context;
import android.location.Geocoder;

import dagger.internal.DoubleCheck;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.gson.Gson;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.AlnorelApplicationComponent;
import com.alnorel.android.core.analytics.MixpanelEventTracker;
import com.alnorel.android.model.CubeModel;
import com.alnorel.android.screens.geofence.GeofencesRepository;
import com.alnorel.android.screens.onboarding.domain.OnboardingTrackerActionInteractor;

public final class DaggerGeofenceMapComponent {
  private DaggerGeofenceMapComponent() {
  }

  public static GeofenceMapComponent.Factory factory() {
    return new Factory();
  }

  private static final class Factory implements GeofenceMapComponent.Factory {
    @Override
    public GeofenceMapComponent create(AlnorelApplicationComponent component, CubeModel cubeModel) {
      Preconditions.checkNotNull(component);
      Preconditions.checkNotNull(cubeModel);
      return new GeofenceMapComponentImpl(component, cubeModel);
    }
  }

  private static final class GeofenceMapComponentImpl implements GeofenceMapComponent {
    private Provider<Context> getAppContextProvider;

    private Provider<FusedLocationProviderClient> provideLocationClientProvider;

    private Provider<Geocoder> provideGeocoderProvider;

    private Provider<CubeModel> cubeModelProvider;

    private Provider<Gson> getGsonProvider;

    private Provider<GeofencesRepository> provideGeofencesCacheProvider;

    private Provider<MixpanelEventTracker> getMixpanelEventTrackerProvider;

    private Provider<OnboardingTrackerActionInteractor> getOnboardingTrackerActionInteractorProvider;

    private Provider<GeofenceMapViewModel> viewModelProvider;

    private final GeofenceMapComponentImpl self = this;

    private final AlnorelApplicationComponent component;

    private GeofenceMapComponentImpl(AlnorelApplicationComponent component, CubeModel cubeModel) {
      this.component = component;
      initialize(component, cubeModel);
    }

    private void initialize(final AlnorelApplicationComponent component,
        final CubeModel cubeModel) {
      // Every get goes back to the parent; nothing is cached at this level, so the memoized
      // providers below decide how often context is actually read.
      this.getAppContextProvider = new GetAppContextProvider(component);
      // The location client and geocoder each read context only on their first request and then
      // keep what they built.
      this.provideLocationClientProvider = DoubleCheck.provider(GeofenceMapModule_ProvideLocationClientFactory
          .create(getAppContextProvider));
      this.provideGeocoderProvider = DoubleCheck.provider(GeofenceMapModule_ProvideGeocoderFactory.create(getAppContextProvider));
      // Wraps the CubeModel passed to create; its get returns that same object every time.
      this.cubeModelProvider = InstanceFactory.create(cubeModel);
      this.getGsonProvider = new GetGsonProvider(component);
      // Built once from context and Gson and then shared, so anything reading this provider gets
      // the same repository.
      this.provideGeofencesCacheProvider = DoubleCheck.provider(GeofenceMapModule_ProvideGeofencesCacheFactory
          .create(getAppContextProvider, getGsonProvider));
      this.getMixpanelEventTrackerProvider = new GetMixpanelEventTrackerProvider(component);
      this.getOnboardingTrackerActionInteractorProvider = new GetOnboardingTrackerActionInteractorProvider(component);
      // Must follow the assignments above, since it captures those fields' current values.
      // Memoized, so every fragment injected by this component shares one view model.
      this.viewModelProvider = DoubleCheck.provider(GeofenceMapModule_ProvideGeofenceMapViewModelFactory
          .create(provideLocationClientProvider, provideGeocoderProvider, cubeModelProvider, provideGeofencesCacheProvider, getMixpanelEventTrackerProvider, getOnboardingTrackerActionInteractorProvider));
    }

    @Override
    public void inject(GeofenceMapFragment fragment) {
      injectFragment(fragment);
    }

    private GeofenceMapFragment injectFragment(GeofenceMapFragment instance) {
      // The fragment receives the provider, not the view model, so nothing in the chain above is
      // built until the fragment calls get.
      GeofenceMapFragment_MembersInjector.injectViewModel(instance, viewModelProvider);
      // Fetched directly from the parent rather than through getMixpanelEventTrackerProvider; a
      // null result throws instead of being assigned.
      GeofenceMapFragment_MembersInjector.injectTracker(instance, Preconditions.checkNotNullFromComponent(component
          .mixpanelEventTracker()));
      return instance;
    }

    /**
     * Adapter that defers to the parent component on each get and throws if the parent returns
     * null; the three adapters below follow the same pattern.
     */
    private static final class GetAppContextProvider implements Provider<Context> {
      private final AlnorelApplicationComponent component;

      GetAppContextProvider(AlnorelApplicationComponent component) {
        this.component = component;
      }

      @Override
      public Context get() {
        return Preconditions.checkNotNullFromComponent(component.context());
      }
    }

    private static final class GetMixpanelEventTrackerProvider implements Provider<MixpanelEventTracker> {
      private final AlnorelApplicationComponent component;

      GetMixpanelEventTrackerProvider(AlnorelApplicationComponent component) {
        this.component = component;
      }

      @Override
      public MixpanelEventTracker get() {
        return Preconditions.checkNotNullFromComponent(component.mixpanelEventTracker());
      }
    }

    private static final class GetOnboardingTrackerActionInteractorProvider implements Provider<OnboardingTrackerActionInteractor> {
      private final AlnorelApplicationComponent component;

      GetOnboardingTrackerActionInteractorProvider(AlnorelApplicationComponent component) {
        this.component = component;
      }

      @Override
      public OnboardingTrackerActionInteractor get() {
        return Preconditions.checkNotNullFromComponent(component.onboardingTrackerActionInteractor());
      }
    }

    private static final class GetGsonProvider implements Provider<Gson> {
      private final AlnorelApplicationComponent component;

      GetGsonProvider(AlnorelApplicationComponent component) {
        this.component = component;
      }

      @Override
      public Gson get() {
        return Preconditions.checkNotNullFromComponent(component.gson());
      }
    }
  }
}
