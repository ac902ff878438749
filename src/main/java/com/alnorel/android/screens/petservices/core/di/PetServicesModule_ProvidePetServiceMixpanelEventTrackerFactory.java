/*
 * Adapts a Mixpanel tracker provider into a Provider of the pet-service tracker, resolving the
 * dependency only when get is called.
 */
package com.alnorel.android.screens.petservices.core.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.core.analytics.MixpanelEventTracker;
import com.alnorel.android.core.analytics.service.PetServiceMixpanelEventTracker;

/**
 * Builds a PetServiceMixpanelEventTracker through PetServicesModule.INSTANCE from the shared
 * Mixpanel tracker.
 */
public final class PetServicesModule_ProvidePetServiceMixpanelEventTrackerFactory implements Factory<PetServiceMixpanelEventTracker> {
  private final Provider<MixpanelEventTracker> provider;

  public PetServicesModule_ProvidePetServiceMixpanelEventTrackerFactory(
      Provider<MixpanelEventTracker> provider) {
    this.provider = provider;
  }

  public static PetServicesModule_ProvidePetServiceMixpanelEventTrackerFactory create(
      Provider<MixpanelEventTracker> provider) {
    return new PetServicesModule_ProvidePetServiceMixpanelEventTrackerFactory(provider);
  }

  public static PetServiceMixpanelEventTracker providePetServiceMixpanelEventTracker(
      MixpanelEventTracker mixpanelEventTracker) {
    // A null result from the module method raises NullPointerException here instead of reaching
    // the injected field.
    return Preconditions.checkNotNullFromProvides(PetServicesModule.INSTANCE.createPetServiceMixpanelEventTracker(mixpanelEventTracker));
  }

  @Override
  public PetServiceMixpanelEventTracker get() {
    // Makes a fresh tracker on every call. The component wraps this factory in DoubleCheck so each
    // component builds only one.
    return providePetServiceMixpanelEventTracker(provider.get());
  }
}
