package com.alnorel.android.screens.care;

import android.content.Context;

import com.alnorel.android.screens.ErrorHandlingView;
import com.alnorel.android.screens.care.model.CareVideo;
import com.alnorel.android.screens.care.model.VideoData;

import java.util.Calendar;

/**
 * View side of the care video list, driven by CareVideoPresenter.
 */
public interface CareVideoListView extends ErrorHandlingView {
    void showLoading();
    void hideLoading();
    void showErrorMessage(String message);
    /**
     * Adds a batch of videos for one day. Times are in milliseconds, measured from the start of
     * recording.
     */
    void addVideos(long startRecordingTimeMs, Calendar day, long timelineItemDuration,
                   VideoData videos);
    void showEmptyMessage(String message);
    void showVideo(CareVideo video);

    Context getContext();
}
