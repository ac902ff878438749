/*
 * Declares how a history fragment is injected, and a factory that builds the component from a
 * tracker device component. Its module holds plain provider functions for the renderer, the use
 * cases, the event tracker and the view model. Each provider constructs a new instance every time
 * it is called.
 */
package com.symetec

import android.content.SharedPreferences

interface HistoryComponent {
    fun inject(fragment: HistoryFragment)

    interface Factory {
        fun create(trackerComponent: TrackerDeviceComponent): HistoryComponent
    }

    object HistoryModule {

        fun provideHistoryStore(): HistoryMapRenderer =
            HistoryMapRenderer()

        fun provideRangeAdjustmentUseCase(): RangeAdjustmentUseCase =
            RangeAdjustmentUseCase()

        /**
         * The repository is handed to LocationHistorySegmenter, which the view model provider then
         * receives as getHistorySegmentsUseCase.
         */
        fun provideGetHistorySegmentsUseCase(
            historyRepository: HistoryRepository
        ): LocationHistorySegmenter =
            LocationHistorySegmenter(historyRepository)

        /**
         * The argument order differs from the parameter order: homeRepository is passed first to
         * HistoryViewModel, and the rest follow in declared order.
         */
        fun provideHistoryViewModel(
            sharedPreferences: SharedPreferences,
            settingsRepository: SettingsRepository,
            walkModeRepository: WalkApi,
            historyEventTracker: HistoryEventTracker,
            getHistorySegmentsUseCase: LocationHistorySegmenter,
            rangeAdjustmentUseCase: RangeAdjustmentUseCase,
            homeRepository: HomeRepository
        ): HistoryViewModel = HistoryViewModel(
            homeRepository,
            sharedPreferences,
            settingsRepository,
            walkModeRepository,
            historyEventTracker,
            getHistorySegmentsUseCase,
            rangeAdjustmentUseCase
        )

        /**
         * Callers typed against HistoryEventTracker receive the analytics-backed implementation.
         */
        fun provideHistoryEventTracker(
            analyticsTracker: AnalyticsTracker
        ): HistoryEventTracker = AnalyticsHistoryEventTracker(analyticsTracker)
    }
}
