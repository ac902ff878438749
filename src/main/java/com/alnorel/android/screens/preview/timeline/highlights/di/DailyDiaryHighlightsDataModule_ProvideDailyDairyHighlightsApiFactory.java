package com.alnorel.android.screens.preview.timeline.highlights.di;

import com.symetec.Preconditions;
import com.symetec.ProviderFactory;
import com.symetec.ViewModelProviderHolder;
import com.alnorel.android.screens.preview.timeline.highlights.data.DailyDiaryHighlightsApi;

import retrofit2.Retrofit;

/**
 * Supplies DailyDiaryHighlightsApi from the Retrofit that the holder returns. Retrofit is asked
 * for again on every get(); this factory caches nothing.
 */
public final class DailyDiaryHighlightsDataModule_ProvideDailyDairyHighlightsApiFactory implements ProviderFactory<DailyDiaryHighlightsApi> {
  private final ViewModelProviderHolder<Retrofit> retrofitProvider;

  public DailyDiaryHighlightsDataModule_ProvideDailyDairyHighlightsApiFactory(
      ViewModelProviderHolder<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public DailyDiaryHighlightsApi get() {
    return provideApi(retrofitProvider.get());
  }

  public static DailyDiaryHighlightsDataModule_ProvideDailyDairyHighlightsApiFactory create(
      ViewModelProviderHolder<Retrofit> retrofitProvider) {
    return new DailyDiaryHighlightsDataModule_ProvideDailyDairyHighlightsApiFactory(retrofitProvider);
  }

  /**
   * Static path for callers that already have a Retrofit. The module's result goes through
   * Preconditions.e before it is returned.
   */
  public static DailyDiaryHighlightsApi provideApi(Retrofit retrofit) {
    return Preconditions.e(DailyDiaryHighlightsDataModule.instance.provideApi(retrofit));
  }
}
