package com.alnorel.android.screens.preview

interface DevicePreviewEventHandler {

    fun onBackPressed()

    fun onRefresh()

    /**
     * Takes the same two values as OnFullScreenVideoActivityClosed.
     */
    fun onFullScreenVideoClosed(videoId: Long, isDailyDiary: Boolean)
}
