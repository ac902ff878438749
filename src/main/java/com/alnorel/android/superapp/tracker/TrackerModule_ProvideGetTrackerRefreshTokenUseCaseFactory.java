/*
 * Produces a GetTrackerRefreshTokenUseCase from a TrackerTokenRepository and a
 * TrackerRefreshTokenStorage, through a TrackerModule instance passed in at construction rather
 * than a shared singleton. Both input types are produced by the sibling TrackerModule factories,
 * which in turn take a TrackerTokenMapper. Mapper, repository, storage and use case therefore form
 * one chain, resolved again on each get().
 */
package com.alnorel.android.superapp.tracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.superapp.tracker.domain.GetTrackerRefreshTokenUseCase;
import com.alnorel.android.superapp.tracker.domain.TrackerRefreshTokenStorage;
import com.alnorel.android.superapp.tracker.domain.TrackerTokenRepository;

public final class TrackerModule_ProvideGetTrackerRefreshTokenUseCaseFactory implements Factory<GetTrackerRefreshTokenUseCase> {
  /**
   * The same module object is used for every get(), so any state it holds is shared across calls.
   */
  private final TrackerModule trackerModule;

  private final Provider<TrackerTokenRepository> tokenRepositoryProvider;

  private final Provider<TrackerRefreshTokenStorage> refreshTokenStorageProvider;

  public TrackerModule_ProvideGetTrackerRefreshTokenUseCaseFactory(TrackerModule trackerModule,
      Provider<TrackerTokenRepository> tokenRepositoryProvider,
      Provider<TrackerRefreshTokenStorage> refreshTokenStorageProvider) {
    this.trackerModule = trackerModule;
    this.tokenRepositoryProvider = tokenRepositoryProvider;
    this.refreshTokenStorageProvider = refreshTokenStorageProvider;
  }

  public static TrackerModule_ProvideGetTrackerRefreshTokenUseCaseFactory create(TrackerModule trackerModule,
      Provider<TrackerTokenRepository> tokenRepositoryProvider,
      Provider<TrackerRefreshTokenStorage> refreshTokenStorageProvider) {
    return new TrackerModule_ProvideGetTrackerRefreshTokenUseCaseFactory(trackerModule, tokenRepositoryProvider, refreshTokenStorageProvider);
  }

  public static GetTrackerRefreshTokenUseCase provideGetTrackerRefreshTokenUseCase(
      TrackerModule instance, TrackerTokenRepository tokenRepository, TrackerRefreshTokenStorage refreshTokenStorage) {
    // The module method is named provideRefreshTokenUseCase, unlike this static method. A null
    // result is turned into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideRefreshTokenUseCase(tokenRepository, refreshTokenStorage));
  }

  @Override
  public GetTrackerRefreshTokenUseCase get() {
    // The repository is read before the storage, and each get() reads both again.
    return provideGetTrackerRefreshTokenUseCase(trackerModule, tokenRepositoryProvider.get(), refreshTokenStorageProvider.get());
  }
}
