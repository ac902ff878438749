/*
 * Presenter contract for the video list view: request a page of videos for a day, act on a video,
 * open one, and report whether the list is empty.
 */
package com.alnorel.android.screens.care;

import com.alnorel.android.screens.IPresenter;
import com.alnorel.android.screens.care.model.CareVideo;

import java.util.Calendar;

public interface CareVideoPresenter extends IPresenter<CareVideoListView> {
    void requestVideos(long alnoRelId, Calendar day, long time);
    void handleVideoAction(long action, CareVideo video);
    void openVideo(CareVideo video);
    boolean isVideoListEmpty();
}
