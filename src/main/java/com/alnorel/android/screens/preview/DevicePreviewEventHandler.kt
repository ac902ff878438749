/*
 * Callbacks for back press, refresh, timeline top navigation and full-screen video closing.
 */
package com.alnorel.android.screens.preview

interface DevicePreviewEventHandler {

    fun onBackPressed()

    fun onRefresh()

    fun onTimelineTopNavigationVisible()

    fun onFullScreenVideoClosed(videoId: Long, isDailyDiary: Boolean)
}
