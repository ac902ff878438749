/*
 * Builds the geofence screen's object graph on top of an application-level component and fills a
 * GeofenceActivity's fields. The factory rejects a null parent, the implementation sets up one
 * memoized view-model provider in its constructor, and inject hands the activity that provider
 * together with a tracker read from the parent at injection time.
 */
package com.alnorel.android.screens.geofence;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.AlnorelApplicationComponent;

public final class DaggerGeofenceComponent {
  private DaggerGeofenceComponent() {
  }

  public static GeofenceComponent.Factory factory() {
    return new Factory();
  }

  private static final class Factory implements GeofenceComponent.Factory {
    @Override
    public GeofenceComponent create(AlnorelApplicationComponent component) {
      // A null parent fails here, at creation, rather than on the first injection.
      Preconditions.checkNotNull(component);
      return new GeofenceComponentImpl(component);
    }
  }

  private static final class GeofenceComponentImpl implements GeofenceComponent {
    private Provider<GeofenceViewModel> viewModelProvider;

    private final GeofenceComponentImpl self = this;

    private final AlnorelApplicationComponent component;

    private GeofenceComponentImpl(AlnorelApplicationComponent component) {
      this.component = component;
      initialize(component);
    }

    private void initialize(final AlnorelApplicationComponent component) {
      // DoubleCheck caches the first result, so every activity injected by this component instance
      // shares one view model once any of them calls get.
      this.viewModelProvider = DoubleCheck.provider(GeofenceModule_ProvideGeofenceViewModelFactory
          .create());
    }

    @Override
    public void inject(GeofenceActivity activity) {
      injectActivity(activity);
    }

    private GeofenceActivity injectActivity(GeofenceActivity instance) {
      GeofenceActivity_MembersInjector.injectViewModel(instance, viewModelProvider);
      // The tracker is fetched from the parent on every injection rather than cached here, and a
      // null from the parent throws instead of being assigned.
      GeofenceActivity_MembersInjector.injectTracker(instance, Preconditions.checkNotNullFromComponent(component
          .mixpanelEventTracker()));
      return instance;
    }
  }
}
