/*
 * Declares the callback a timeline video row uses to report a tap on its video.
 */
package com.alnorel.android.screens.preview.timeline.stickyadapter.video

import com.alnorel.android.screens.preview.timeline.TimelineItemUiModel

interface VideoItemClickListener {

    fun onVideoClick(video: TimelineItemUiModel.Video)
}
