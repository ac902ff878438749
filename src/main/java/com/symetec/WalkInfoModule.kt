/*
 * Provider functions that build a new HistoryMapRenderer and a new WalkInfoViewModel on each call.
 * The config, repositories and event tracker are forwarded in the order they are declared.
 */
package com.symetec

import com.alnorel.tracker.walk.info.WalkInfoConfig
import com.alnorel.tracker.walk.info.WalkInfoViewModel

object WalkInfoModule {

    fun provideHistoryStore(): HistoryMapRenderer =
        HistoryMapRenderer()

    /**
     * WalkInfoViewModel takes its arguments in the same order as this function's parameters.
     */
    fun provideWalkInfoViewModel(
        config: WalkInfoConfig,
        historyRepository: HistoryRepository,
        walkModeRepository: WalkApi,
        settingsRepository: SettingsRepository,
        walkModeEventTracker: WalkModeEventTracker
    ): WalkInfoViewModel =
        WalkInfoViewModel(
            config,
            historyRepository,
            walkModeRepository,
            settingsRepository,
            walkModeEventTracker
        )
}
