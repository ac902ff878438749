/*
 * Builds a TimelineContentInteractor from a care repository and a care playlists repository by
 * delegating to TimelineModule.INSTANCE. get() resolves both providers on every call and passes
 * them in that order to the static method, which throws if the module returns null. No caching
 * happens here. DaggerTimelineComponent wraps this factory in DoubleCheck, so each timeline
 * component keeps one interactor.
 */
package com.alnorel.android.screens.preview.timeline;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.repositories.CareRepository;
import com.alnorel.android.screens.care.playlist.domain.CarePlaylistsRepository;

public final class TimelineModule_ProvideTimelineContentInteractorFactory implements Factory<TimelineContentInteractor> {
  private final Provider<CareRepository> careRepositoryProvider;

  private final Provider<CarePlaylistsRepository> carePlaylistsRepositoryProvider;

  public TimelineModule_ProvideTimelineContentInteractorFactory(
      Provider<CareRepository> careRepositoryProvider,
      Provider<CarePlaylistsRepository> carePlaylistsRepositoryProvider) {
    this.careRepositoryProvider = careRepositoryProvider;
    this.carePlaylistsRepositoryProvider = carePlaylistsRepositoryProvider;
  }

  @Override
  public TimelineContentInteractor get() {
    return provideContentInteractor(careRepositoryProvider.get(), carePlaylistsRepositoryProvider.get());
  }

  public static TimelineModule_ProvideTimelineContentInteractorFactory create(
      Provider<CareRepository> careRepositoryProvider,
      Provider<CarePlaylistsRepository> carePlaylistsRepositoryProvider) {
    return new TimelineModule_ProvideTimelineContentInteractorFactory(careRepositoryProvider, carePlaylistsRepositoryProvider);
  }

  /**
   * Static, so it can be called with repositories already in hand, without a factory instance; the
   * null check on the module result still applies.
   */
  public static TimelineContentInteractor provideContentInteractor(CareRepository careRepository,
      CarePlaylistsRepository carePlaylistsRepository) {
    return Preconditions.checkNotNullFromProvides(TimelineModule.INSTANCE.provideTimelineContentInteractor(careRepository, carePlaylistsRepository));
  }
}
