/*
 * Gathers the callbacks the timeline adapter forwards: item and date picks, plus the navigation
 * button, video click and scroll boundary events inherited from three parent interfaces.
 */
package com.alnorel.android.screens.preview.timeline.stickyadapter

import com.alnorel.android.screens.preview.timeline.TimelineItemUiModel
import com.alnorel.android.screens.preview.timeline.stickyadapter.topnavigation.TopNavigationButtonClickListener
import com.alnorel.android.screens.preview.timeline.stickyadapter.video.VideoItemClickListener
import java.time.LocalDate

interface AdapterEventListener : TopNavigationButtonClickListener, VideoItemClickListener, ScrollBoundaryListener {

    fun onItemClicked(item: TimelineItemUiModel)

    fun onDateSelected(date: LocalDate)
}
