package com.alnorel.android.screens.preview.timeline.highlights.di;

import com.symetec.Preconditions;
import com.symetec.ProviderFactory;
import com.symetec.ViewModelProviderHolder;
import com.alnorel.android.screens.preview.timeline.highlights.data.DailyDiaryHighlightsApi;
import com.alnorel.android.screens.preview.timeline.highlights.data.DailyDiaryHighlightsMapper;
import com.alnorel.android.screens.preview.timeline.highlights.domain.DailyDiaryHighlightsRepository;

/**
 * Builds the repository from an API and a mapper. Both are pulled from their holders on each
 * get(), so whether they are shared depends on what the holders return.
 */
public final class DailyDiaryHighlightsDataModule_ProvideDailyDiaryHighlightsRepositoryFactory implements ProviderFactory<DailyDiaryHighlightsRepository> {
  private final ViewModelProviderHolder<DailyDiaryHighlightsApi> apiProvider;

  private final ViewModelProviderHolder<DailyDiaryHighlightsMapper> mapperProvider;

  public DailyDiaryHighlightsDataModule_ProvideDailyDiaryHighlightsRepositoryFactory(
      ViewModelProviderHolder<DailyDiaryHighlightsApi> apiProvider,
      ViewModelProviderHolder<DailyDiaryHighlightsMapper> mapperProvider) {
    this.apiProvider = apiProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public DailyDiaryHighlightsRepository get() {
    // The argument order must match provideRepository(api, mapper). The two types differ, so a
    // swap fails to compile.
    return provideRepository(apiProvider.get(), mapperProvider.get());
  }

  public static DailyDiaryHighlightsDataModule_ProvideDailyDiaryHighlightsRepositoryFactory create(
      ViewModelProviderHolder<DailyDiaryHighlightsApi> apiProvider,
      ViewModelProviderHolder<DailyDiaryHighlightsMapper> mapperProvider) {
    return new DailyDiaryHighlightsDataModule_ProvideDailyDiaryHighlightsRepositoryFactory(apiProvider, mapperProvider);
  }

  /**
   * Static path for callers that already have both dependencies. The module's result goes through
   * Preconditions.e.
   */
  public static DailyDiaryHighlightsRepository provideRepository(DailyDiaryHighlightsApi api,
      DailyDiaryHighlightsMapper mapper) {
    return Preconditions.e(DailyDiaryHighlightsDataModule.instance.provideRepository(api, mapper));
  }
}
