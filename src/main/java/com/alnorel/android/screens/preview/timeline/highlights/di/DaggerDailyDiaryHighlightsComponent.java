/*
 * Builds the object graph for the daily diary highlights screen. newFactory hands out a Factory
 * whose create rejects null inputs and builds a component implementation, and that implementation
 * wires every provider once, in its constructor. Two adapters pull a metrics consumer and
 * connectivity info from the application component, and the screen arguments are wrapped as a
 * fixed provider. All three feed a cached view model provider, which inject stores on the
 * activity, so the view model is built on the first get() and reused afterwards.
 */
package com.alnorel.android.screens.preview.timeline.highlights.di;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.AlnorelApplicationComponent;
import com.alnorel.android.helpers.ConnectivityInfoProvider;
import com.alnorel.android.metrics.MetricsConsumer;
import com.alnorel.android.screens.preview.timeline.highlights.ui.DailyDiaryHighlightsActivity;
import com.alnorel.android.screens.preview.timeline.highlights.ui.DailyDiaryHighlightsActivity_MembersInjector;
import com.alnorel.android.screens.preview.timeline.highlights.ui.DailyDiaryHighlightsViewModel;

public final class DaggerDailyDiaryHighlightsComponent {
  private DaggerDailyDiaryHighlightsComponent() {
  }

  /**
   * Each call returns a new, stateless Factory, and components are only made through its create.
   */
  public static DailyDiaryHighlightsComponent.Factory newFactory() {
    return new Factory();
  }

  private static final class Factory implements DailyDiaryHighlightsComponent.Factory {
    @Override
    public DailyDiaryHighlightsComponent create(AlnorelApplicationComponent alnorelApplicationComponent,
        DailyDiaryHighlightsActivity.Arguments arguments) {
      // Both inputs fail fast with NullPointerException here, before any provider is wired, so a
      // null never surfaces later inside a provider's get().
      Preconditions.checkNotNull(alnorelApplicationComponent);
      Preconditions.checkNotNull(arguments);
      return new DailyDiaryHighlightsComponentImpl(alnorelApplicationComponent, arguments);
    }
  }

  private static final class DailyDiaryHighlightsComponentImpl implements DailyDiaryHighlightsComponent {
    private final DailyDiaryHighlightsComponentImpl dailyDiaryHighlightsComponentImpl = this;

    private Provider<MetricsConsumer> getMetricsConsumerProvider;

    private Provider<ConnectivityInfoProvider> getConnectivityInfoProvider;

    private Provider<DailyDiaryHighlightsActivity.Arguments> argumentsProvider;

    private Provider<DailyDiaryHighlightsViewModel> bindDailyDairyHighlightsViewModelProvider;

    private DailyDiaryHighlightsComponentImpl(
        AlnorelApplicationComponent alnorelApplicationComponent, DailyDiaryHighlightsActivity.Arguments arguments) {

      initialize(alnorelApplicationComponent, arguments);
    }

    /**
     * Providers are assigned in dependency order because the view model factory copies the three
     * provider fields at creation time; assigning it first would hand it nulls and fail on its
     * first get().
     */
    private void initialize(final AlnorelApplicationComponent alnorelApplicationComponent,
        final DailyDiaryHighlightsActivity.Arguments arguments) {
      this.getMetricsConsumerProvider = new GetMetricsConsumerProvider(alnorelApplicationComponent);
      this.getConnectivityInfoProvider = new GetConnectivityInfoProviderProvider(alnorelApplicationComponent);
      // Every get() of this provider returns the same arguments object that was passed to create.
      this.argumentsProvider = InstanceFactory.create(arguments);
      // DoubleCheck memoizes the result: the first get() calls the module's provideViewModel with
      // a metrics consumer, connectivity info and the arguments, and every later get() on this
      // component returns that same view model.
      this.bindDailyDairyHighlightsViewModelProvider = DoubleCheck.provider(DailyDiaryHighlightsModule_ProvideDailyDairyHighlightsViewModelFactory.create(getMetricsConsumerProvider, getConnectivityInfoProvider, argumentsProvider));
    }

    @Override
    public void inject(DailyDiaryHighlightsActivity dailyDiaryHighlightsActivity) {
      injectDailyDiaryHighlightsActivity(dailyDiaryHighlightsActivity);
    }

    private DailyDiaryHighlightsActivity injectDailyDiaryHighlightsActivity(
        DailyDiaryHighlightsActivity instance) {
      // The activity receives the provider rather than a view model, so nothing is built until
      // get() is first called on it.
      DailyDiaryHighlightsActivity_MembersInjector.injectViewModel(instance, bindDailyDairyHighlightsViewModelProvider);
      return instance;
    }

    private static final class GetMetricsConsumerProvider implements Provider<MetricsConsumer> {
      private final AlnorelApplicationComponent alnorelApplicationComponent;

      GetMetricsConsumerProvider(AlnorelApplicationComponent alnorelApplicationComponent) {
        this.alnorelApplicationComponent = alnorelApplicationComponent;
      }

      @Override
      public MetricsConsumer get() {
        // Asks the application component on every call without caching, and a null result throws
        // NullPointerException instead of reaching the view model; the connectivity adapter below
        // works the same way.
        return Preconditions.checkNotNullFromComponent(alnorelApplicationComponent.metricsConsumer());
      }
    }

    private static final class GetConnectivityInfoProviderProvider implements Provider<ConnectivityInfoProvider> {
      private final AlnorelApplicationComponent alnorelApplicationComponent;

      GetConnectivityInfoProviderProvider(
          AlnorelApplicationComponent alnorelApplicationComponent) {
        this.alnorelApplicationComponent = alnorelApplicationComponent;
      }

      @Override
      public ConnectivityInfoProvider get() {
        return Preconditions.checkNotNullFromComponent(alnorelApplicationComponent.connectivityInfoProvider());
      }
    }
  }
}
