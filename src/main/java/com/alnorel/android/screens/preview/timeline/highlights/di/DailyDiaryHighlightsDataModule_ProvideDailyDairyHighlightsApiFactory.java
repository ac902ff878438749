/*
 * Supplies the highlights API object by passing a Retrofit instance to the data module's
 * provideApi and rejecting a null result.
 */
package com.alnorel.android.screens.preview.timeline.highlights.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.screens.preview.timeline.highlights.data.DailyDiaryHighlightsApi;

import retrofit2.Retrofit;

public final class DailyDiaryHighlightsDataModule_ProvideDailyDairyHighlightsApiFactory implements Factory<DailyDiaryHighlightsApi> {
  private final Provider<Retrofit> retrofitProvider;

  public DailyDiaryHighlightsDataModule_ProvideDailyDairyHighlightsApiFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public DailyDiaryHighlightsApi get() {
    // Retrofit is fetched from its provider on every get() and nothing is cached here, so each
    // call yields whatever provideApi returns for that Retrofit.
    return provideApi(retrofitProvider.get());
  }

  public static DailyDiaryHighlightsDataModule_ProvideDailyDairyHighlightsApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new DailyDiaryHighlightsDataModule_ProvideDailyDairyHighlightsApiFactory(retrofitProvider);
  }

  /**
   * Static path for callers that already hold a Retrofit; checkNotNullFromProvides throws
   * NullPointerException if the module returns null.
   */
  public static DailyDiaryHighlightsApi provideApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(DailyDiaryHighlightsDataModule.INSTANCE.provideApi(retrofit));
  }
}
