/*
 * Produces the highlights view model by forwarding a metrics consumer, connectivity info and the
 * screen's arguments to the module's provideViewModel. The highlights component wraps this factory
 * in DoubleCheck, so although get() here calls the module every time, the screen sees a single
 * view model per component.
 */
package com.alnorel.android.screens.preview.timeline.highlights.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.helpers.ConnectivityInfoProvider;
import com.alnorel.android.metrics.MetricsConsumer;
import com.alnorel.android.screens.preview.timeline.highlights.ui.DailyDiaryHighlightsActivity;
import com.alnorel.android.screens.preview.timeline.highlights.ui.DailyDiaryHighlightsViewModel;

public final class DailyDiaryHighlightsModule_ProvideDailyDairyHighlightsViewModelFactory implements Factory<DailyDiaryHighlightsViewModel> {
  private final Provider<MetricsConsumer> metricsConsumerProvider;

  private final Provider<ConnectivityInfoProvider> connectivityInfoProvider;

  private final Provider<DailyDiaryHighlightsActivity.Arguments> argumentsProvider;

  public DailyDiaryHighlightsModule_ProvideDailyDairyHighlightsViewModelFactory(
      Provider<MetricsConsumer> metricsConsumerProvider,
      Provider<ConnectivityInfoProvider> connectivityInfoProvider,
      Provider<DailyDiaryHighlightsActivity.Arguments> argumentsProvider) {
    // The providers are stored as given and none is called yet, so constructing this factory
    // resolves nothing.
    this.metricsConsumerProvider = metricsConsumerProvider;
    this.connectivityInfoProvider = connectivityInfoProvider;
    this.argumentsProvider = argumentsProvider;
  }

  @Override
  public DailyDiaryHighlightsViewModel get() {
    // Each call resolves all three providers in order (metrics, then connectivity, then arguments)
    // and builds a fresh view model; any reuse comes from the caller's wrapper.
    return provideViewModel(metricsConsumerProvider.get(), connectivityInfoProvider.get(), argumentsProvider.get());
  }

  public static DailyDiaryHighlightsModule_ProvideDailyDairyHighlightsViewModelFactory create(
      Provider<MetricsConsumer> metricsConsumerProvider,
      Provider<ConnectivityInfoProvider> connectivityInfoProvider,
      Provider<DailyDiaryHighlightsActivity.Arguments> argumentsProvider) {
    return new DailyDiaryHighlightsModule_ProvideDailyDairyHighlightsViewModelFactory(metricsConsumerProvider, connectivityInfoProvider, argumentsProvider);
  }

  public static DailyDiaryHighlightsViewModel provideViewModel(MetricsConsumer metricsConsumer,
      ConnectivityInfoProvider connectivityInfoProvider, DailyDiaryHighlightsActivity.Arguments args) {
    // A null from the module is turned into a NullPointerException instead of being returned.
    return Preconditions.checkNotNullFromProvides(DailyDiaryHighlightsModule.INSTANCE.provideViewModel(metricsConsumer, connectivityInfoProvider, args));
  }
}
