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
     * Adds a page of videos for one camera and day, with the beforeId the page was requested for
     * (0 for the first page).
     */
    void addVideos(long cubeId, Calendar day, long beforeId,
                   VideoData videos);
    void showEmptyMessage(String message);
    void showVideo(CareVideo video);

    Context getContext();
}
