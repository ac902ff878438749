package com.alnorel.android.superapp.tracker;

import com.symetec.Factory;
import com.symetec.Preconditions;
import com.symetec.ViewModelProviderProvider;
import com.alnorel.android.core.network.NewPrivateApi;
import com.alnorel.android.superapp.tracker.data.TrackerTokenMapper;
import com.alnorel.android.superapp.tracker.domain.TrackerTokenRepository;

/**
 * Builds TrackerTokenRepository from NewPrivateApi and a TrackerTokenMapper. The result is one of
 * the two inputs to GetTrackerRefreshTokenUseCase.
 */
public final class TrackerModule_ProvideTrackerTokenRepositoryFactory implements Factory<TrackerTokenRepository> {
  private final TrackerModule trackerModule;

  private final ViewModelProviderProvider<NewPrivateApi> apiProvider;

  private final ViewModelProviderProvider<TrackerTokenMapper> tokenMapperProvider;

  /**
   * The module and the providers are stored without checks. A null one surfaces as a
   * NullPointerException only when get() runs.
   */
  public TrackerModule_ProvideTrackerTokenRepositoryFactory(TrackerModule trackerModule,
      ViewModelProviderProvider<NewPrivateApi> apiProvider,
      ViewModelProviderProvider<TrackerTokenMapper> tokenMapperProvider) {
    this.trackerModule = trackerModule;
    this.apiProvider = apiProvider;
    this.tokenMapperProvider = tokenMapperProvider;
  }

  public static TrackerModule_ProvideTrackerTokenRepositoryFactory create(
      TrackerModule trackerModule, ViewModelProviderProvider<NewPrivateApi> apiProvider,
      ViewModelProviderProvider<TrackerTokenMapper> tokenMapperProvider) {
    return new TrackerModule_ProvideTrackerTokenRepositoryFactory(trackerModule, apiProvider, tokenMapperProvider);
  }

  /**
   * Given a module instance, this static form builds the repository without going through the
   * providers.
   */
  public static TrackerTokenRepository provideTrackerTokenRepository(TrackerModule instance,
      NewPrivateApi api, TrackerTokenMapper tokenMapper) {
    return Preconditions.checkNotNullFromProvides(instance.provideTrackerTokenRepository(api, tokenMapper));
  }

  @Override
  public TrackerTokenRepository get() {
    return provideTrackerTokenRepository(trackerModule, apiProvider.get(), tokenMapperProvider.get());
  }
}
