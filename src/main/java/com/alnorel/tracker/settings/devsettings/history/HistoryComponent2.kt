/*
 * Declares the injection contract for the developer history analyzer screen, plus a factory that
 * builds it and a Dagger module that provides an unscoped HistoryViewModel.
 */
package com.alnorel.tracker.settings.devsettings.history

import dagger.Module
import dagger.Provides

interface HistoryComponent2 {
    fun inject(activity: SettingsDeveloperHistoryAnalyzerActivity)

    interface Factory {
        fun create(): HistoryComponent2
    }

    @Module
    object HistoryModule {
        @Provides
        fun createViewModel(): HistoryViewModel {
            return HistoryViewModel()
        }
    }
}
