/*
 * Provides the highlights view model from metrics, connectivity info and the activity's bound
 * Arguments.
 */
package com.alnorel.android.screens.preview.timeline.highlights.di

import com.alnorel.android.di.PerActivity
import com.alnorel.android.helpers.ConnectivityInfoProvider
import com.alnorel.android.metrics.MetricsConsumer
import com.alnorel.android.screens.preview.timeline.highlights.ui.DailyDiaryHighlightsActivity
import com.alnorel.android.screens.preview.timeline.highlights.ui.DailyDiaryHighlightsViewModel
import dagger.Module
import dagger.Provides

@Module
object DailyDiaryHighlightsModule {

    /**
     * PerActivity scoping keeps one view model per component instance, so every injection within
     * the same activity graph shares it; the Arguments come from the Factory's BindsInstance
     * parameter.
     */
    @PerActivity
    @Provides
    fun provideViewModel(
        metricsConsumer: MetricsConsumer,
        connectivityInfoProvider: ConnectivityInfoProvider,
        arguments: DailyDiaryHighlightsActivity.Arguments,
    ) = DailyDiaryHighlightsViewModel(
        metricsConsumer = metricsConsumer,
        connectivityInfoProvider = connectivityInfoProvider,
        arguments = arguments,
    )
}
