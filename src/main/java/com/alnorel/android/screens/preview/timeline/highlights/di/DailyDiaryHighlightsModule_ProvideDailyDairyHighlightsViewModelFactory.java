package com.alnorel.android.screens.preview.timeline.highlights.di;

import com.symetec.Preconditions;
import com.symetec.ProviderFactory;
import com.symetec.ViewModelProviderHolder;
import com.alnorel.android.helpers.ConnectivityInfoProvider;
import com.alnorel.android.metrics.MetricsConsumer;
import com.alnorel.android.screens.preview.timeline.highlights.ui.DailyDiaryHighlightsActivity;
import com.alnorel.android.screens.preview.timeline.highlights.ui.DailyDiaryHighlightsViewModel;

/**
 * Supplies the highlights view model from metrics, connectivity and activity arguments. Every
 * get() asks all three holders again and builds through the module. This class caches nothing, so
 * any sharing comes from how the component wraps it.
 */
public final class DailyDiaryHighlightsModule_ProvideDailyDairyHighlightsViewModelFactory implements ProviderFactory<DailyDiaryHighlightsViewModel> {
  private final ViewModelProviderHolder<MetricsConsumer> metricsConsumerProvider;

  private final ViewModelProviderHolder<ConnectivityInfoProvider> connectivityInfoProvider;

  private final ViewModelProviderHolder<DailyDiaryHighlightsActivity.Arguments> argumentsProvider;

  public DailyDiaryHighlightsModule_ProvideDailyDairyHighlightsViewModelFactory(
      ViewModelProviderHolder<MetricsConsumer> metricsConsumerProvider,
      ViewModelProviderHolder<ConnectivityInfoProvider> connectivityInfoProvider,
      ViewModelProviderHolder<DailyDiaryHighlightsActivity.Arguments> argumentsProvider) {
    this.metricsConsumerProvider = metricsConsumerProvider;
    this.connectivityInfoProvider = connectivityInfoProvider;
    this.argumentsProvider = argumentsProvider;
  }

  @Override
  public DailyDiaryHighlightsViewModel get() {
    // The holders are read in the same order as the provideViewModel parameters. Swapping two of
    // them changes the types and will not compile.
    return provideViewModel(metricsConsumerProvider.get(), connectivityInfoProvider.get(), argumentsProvider.get());
  }

  public static DailyDiaryHighlightsModule_ProvideDailyDairyHighlightsViewModelFactory create(
      ViewModelProviderHolder<MetricsConsumer> metricsConsumerProvider,
      ViewModelProviderHolder<ConnectivityInfoProvider> connectivityInfoProvider,
      ViewModelProviderHolder<DailyDiaryHighlightsActivity.Arguments> argumentsProvider) {
    return new DailyDiaryHighlightsModule_ProvideDailyDairyHighlightsViewModelFactory(metricsConsumerProvider, connectivityInfoProvider, argumentsProvider);
  }

  /**
   * Static path for callers that already hold all three values. The module's return value goes
   * through Preconditions.e.
   */
  public static DailyDiaryHighlightsViewModel provideViewModel(MetricsConsumer metricsConsumer,
      ConnectivityInfoProvider connectivityInfoProvider, DailyDiaryHighlightsActivity.Arguments args) {
    return Preconditions.e(DailyDiaryHighlightsModule.instance.provideViewModel(metricsConsumer, connectivityInfoProvider, args));
  }
}
