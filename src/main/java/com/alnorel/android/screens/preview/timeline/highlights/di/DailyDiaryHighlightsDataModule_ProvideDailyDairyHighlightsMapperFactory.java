/*
 * Supplies the highlights mapper from the data module, which takes no inputs, so a single shared
 * factory instance serves every caller.
 */
package com.alnorel.android.screens.preview.timeline.highlights.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.alnorel.android.screens.preview.timeline.highlights.data.DailyDiaryHighlightsMapper;

public final class DailyDiaryHighlightsDataModule_ProvideDailyDairyHighlightsMapperFactory implements Factory<DailyDiaryHighlightsMapper> {
  @Override
  public DailyDiaryHighlightsMapper get() {
    return provideMapper();
  }

  public static DailyDiaryHighlightsDataModule_ProvideDailyDairyHighlightsMapperFactory create() {
    // Returns the instance held by InstanceHolder, which the JVM creates once, on first access,
    // through class initialization.
    return InstanceHolder.INSTANCE;
  }

  public static DailyDiaryHighlightsMapper provideMapper() {
    // A null from the module becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(DailyDiaryHighlightsDataModule.INSTANCE.provideMapper());
  }

  private static final class InstanceHolder {
    private static final DailyDiaryHighlightsDataModule_ProvideDailyDairyHighlightsMapperFactory INSTANCE = new DailyDiaryHighlightsDataModule_ProvideDailyDairyHighlightsMapperFactory();
  }
}
