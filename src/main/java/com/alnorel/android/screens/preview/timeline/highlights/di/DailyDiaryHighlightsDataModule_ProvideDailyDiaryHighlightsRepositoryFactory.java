/*
 * Builds the highlights repository by pulling an API object and a mapper from their providers and
 * handing both to the data module's provideRepository. No result is cached, so each get() asks
 * both providers again and calls the module again.
 */
package com.alnorel.android.screens.preview.timeline.highlights.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.screens.preview.timeline.highlights.data.DailyDiaryHighlightsApi;
import com.alnorel.android.screens.preview.timeline.highlights.data.DailyDiaryHighlightsMapper;
import com.alnorel.android.screens.preview.timeline.highlights.domain.DailyDiaryHighlightsRepository;

public final class DailyDiaryHighlightsDataModule_ProvideDailyDiaryHighlightsRepositoryFactory implements Factory<DailyDiaryHighlightsRepository> {
  private final Provider<DailyDiaryHighlightsApi> apiProvider;

  private final Provider<DailyDiaryHighlightsMapper> mapperProvider;

  public DailyDiaryHighlightsDataModule_ProvideDailyDiaryHighlightsRepositoryFactory(
      Provider<DailyDiaryHighlightsApi> apiProvider,
      Provider<DailyDiaryHighlightsMapper> mapperProvider) {
    this.apiProvider = apiProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public DailyDiaryHighlightsRepository get() {
    // Java evaluates arguments left to right, so the API provider is queried first, and an
    // exception there stops the mapper from being requested at all.
    return provideRepository(apiProvider.get(), mapperProvider.get());
  }

  public static DailyDiaryHighlightsDataModule_ProvideDailyDiaryHighlightsRepositoryFactory create(
      Provider<DailyDiaryHighlightsApi> apiProvider,
      Provider<DailyDiaryHighlightsMapper> mapperProvider) {
    return new DailyDiaryHighlightsDataModule_ProvideDailyDiaryHighlightsRepositoryFactory(apiProvider, mapperProvider);
  }

  /**
   * Usable without providers when both dependencies are already in hand; a null repository from
   * the module throws NullPointerException.
   */
  public static DailyDiaryHighlightsRepository provideRepository(DailyDiaryHighlightsApi api,
      DailyDiaryHighlightsMapper mapper) {
    return Preconditions.checkNotNullFromProvides(DailyDiaryHighlightsDataModule.INSTANCE.provideRepository(api, mapper));
  }
}
