/*
 * Creates a TrackerTokenRepository from a NewPrivateApi and a TrackerTokenMapper through the
 * TrackerModule held by this factory. The repository is one input of the refresh token use case
 * factory, and the refresh token storage factory takes the same mapper type. Nothing is cached, so
 * each get() reads both providers and calls the module.
 */
package com.alnorel.android.superapp.tracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.core.network.NewPrivateApi;
import com.alnorel.android.superapp.tracker.data.TrackerTokenMapper;
import com.alnorel.android.superapp.tracker.domain.TrackerTokenRepository;

public final class TrackerModule_ProvideTrackerTokenRepositoryFactory implements Factory<TrackerTokenRepository> {
  private final TrackerModule trackerModule;

  private final Provider<NewPrivateApi> apiProvider;

  private final Provider<TrackerTokenMapper> tokenMapperProvider;

  public TrackerModule_ProvideTrackerTokenRepositoryFactory(TrackerModule trackerModule,
      Provider<NewPrivateApi> apiProvider,
      Provider<TrackerTokenMapper> tokenMapperProvider) {
    this.trackerModule = trackerModule;
    this.apiProvider = apiProvider;
    this.tokenMapperProvider = tokenMapperProvider;
  }

  public static TrackerModule_ProvideTrackerTokenRepositoryFactory create(
      TrackerModule trackerModule, Provider<NewPrivateApi> apiProvider,
      Provider<TrackerTokenMapper> tokenMapperProvider) {
    return new TrackerModule_ProvideTrackerTokenRepositoryFactory(trackerModule, apiProvider, tokenMapperProvider);
  }

  public static TrackerTokenRepository provideTrackerTokenRepository(TrackerModule instance,
      NewPrivateApi api, TrackerTokenMapper tokenMapper) {
    // Static form for callers that already hold the module and both inputs. A null result throws
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideTrackerTokenRepository(api, tokenMapper));
  }

  @Override
  public TrackerTokenRepository get() {
    // The api provider is read before the mapper provider.
    return provideTrackerTokenRepository(trackerModule, apiProvider.get(), tokenMapperProvider.get());
  }
}
