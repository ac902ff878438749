/*
 * Builds a TrackerRefreshTokenStorage from a TrackerTokenMapper and the core account
 * TokenRepository, calling the TrackerModule instance given to the constructor. The storage is one
 * of the two inputs of the refresh token use case factory. The mapper is the same type the tracker
 * token repository factory consumes. Each get() reads both providers and calls the module again.
 */
package com.alnorel.android.superapp.tracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.core.account.TokenRepository;
import com.alnorel.android.superapp.tracker.data.TrackerTokenMapper;
import com.alnorel.android.superapp.tracker.domain.TrackerRefreshTokenStorage;

public final class TrackerModule_ProvideTrackerRefreshTokenStorageFactory implements Factory<TrackerRefreshTokenStorage> {
  private final TrackerModule trackerModule;

  private final Provider<TrackerTokenMapper> tokenMapperProvider;

  /**
   * This is com.alnorel.android.core.account.TokenRepository, not the tracker package's
   * TrackerTokenRepository; the two are separate types.
   */
  private final Provider<TokenRepository> tokenRepositoryProvider;

  public TrackerModule_ProvideTrackerRefreshTokenStorageFactory(TrackerModule trackerModule,
      Provider<TrackerTokenMapper> tokenMapperProvider,
      Provider<TokenRepository> tokenRepositoryProvider) {
    this.trackerModule = trackerModule;
    this.tokenMapperProvider = tokenMapperProvider;
    this.tokenRepositoryProvider = tokenRepositoryProvider;
  }

  public static TrackerModule_ProvideTrackerRefreshTokenStorageFactory create(
      TrackerModule trackerModule, Provider<TrackerTokenMapper> tokenMapperProvider,
      Provider<TokenRepository> tokenRepositoryProvider) {
    return new TrackerModule_ProvideTrackerRefreshTokenStorageFactory(trackerModule, tokenMapperProvider, tokenRepositoryProvider);
  }

  public static TrackerRefreshTokenStorage provideTrackerRefreshTokenStorage(TrackerModule instance,
      TrackerTokenMapper tokenMapper, TokenRepository tokenRepository) {
    // A null from the module becomes a NullPointerException here instead of reaching the use case
    // built from this storage.
    return Preconditions.checkNotNullFromProvides(instance.provideTrackerRefreshTokenStorage(tokenMapper, tokenRepository));
  }

  @Override
  public TrackerRefreshTokenStorage get() {
    return provideTrackerRefreshTokenStorage(trackerModule, tokenMapperProvider.get(), tokenRepositoryProvider.get());
  }
}
