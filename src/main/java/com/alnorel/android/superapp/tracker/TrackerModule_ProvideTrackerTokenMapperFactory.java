package com.alnorel.android.superapp.tracker;

import dagger.internal.Factory;
import com.google.gson.Gson;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.superapp.tracker.data.TrackerTokenMapper;

/**
 * Supplies the TrackerTokenMapper, built from a Gson. Both the token repository factory and
 * the refresh token storage factory take this mapper as input.
 */
public final class TrackerModule_ProvideTrackerTokenMapperFactory implements Factory<TrackerTokenMapper> {
  private final TrackerModule trackerModule;

  private final Provider<Gson> dependencyProvider;

  public TrackerModule_ProvideTrackerTokenMapperFactory(TrackerModule trackerModule,
      Provider<Gson> dependencyProvider) {
    this.trackerModule = trackerModule;
    this.dependencyProvider = dependencyProvider;
  }

  public static TrackerModule_ProvideTrackerTokenMapperFactory create(TrackerModule trackerModule,
      Provider<Gson> dependencyProvider) {
    return new TrackerModule_ProvideTrackerTokenMapperFactory(trackerModule, dependencyProvider);
  }

  public static TrackerTokenMapper provideTrackerTokenMapper(TrackerModule instance,
      Gson dependency) {
    return Preconditions.checkNotNullFromProvides(instance.provideTrackerTokenMapper(dependency));
  }

  @Override
  public TrackerTokenMapper get() {
    // Nothing is cached here, so each get() asks the Gson provider again and calls the
    // module method again.
    return provideTrackerTokenMapper(trackerModule, dependencyProvider.get());
  }
}
