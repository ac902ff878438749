/*
 * Yields a Poller that HomeModule.bindPoller$alnorel_android builds around a
 * GeometricProgressionEmissionFilter. get() takes a filter from filterProvider each time and
 * passes it through providePeriodicTimer, which throws NullPointerException if the module returns
 * null. create and the constructor only store the provider.
 */
package com.alnorel.android.screens.home;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.petc.usecases.GeometricProgressionEmissionFilter;
import com.alnorel.android.petc.usecases.Poller;

public final class HomeModule_ProvidePeriodicTimerFactory implements Factory<Poller> {
  private final Provider<GeometricProgressionEmissionFilter> filterProvider;

  public HomeModule_ProvidePeriodicTimerFactory(
      Provider<GeometricProgressionEmissionFilter> filterProvider) {
    this.filterProvider = filterProvider;
  }

  public static HomeModule_ProvidePeriodicTimerFactory create(
      Provider<GeometricProgressionEmissionFilter> filterProvider) {
    return new HomeModule_ProvidePeriodicTimerFactory(filterProvider);
  }

  /**
   * Returns the module's Poller for the given filter; the filter is passed through unchanged.
   */
  public static Poller providePeriodicTimer(GeometricProgressionEmissionFilter filter) {
    return Preconditions.checkNotNull(HomeModule.INSTANCE.bindPoller$alnorel_android(filter));
  }

  @Override
  public Poller get() {
    return providePeriodicTimer(filterProvider.get());
  }
}
