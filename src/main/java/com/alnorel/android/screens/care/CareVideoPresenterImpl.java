/*
 * Loads pages of care videos for a cube and date, deletes a video, and downloads one to save it,
 * pushing the results to a CareVideoListView. Loading waits on the animated-previews setting:
 * while animatedPreviewsEnabled is null, requestVideos first runs the setting use case, whose
 * subscriber stores the value and calls requestVideos again with the same arguments. Each action
 * reuses one long-lived use case: it unsubscribes the previous run, writes the request fields onto
 * the use case, then executes it with a subscriber. Subscribers check isViewAttached before
 * touching the view, and onDestroy unsubscribes all four use cases.
 */
package com.alnorel.android.screens.care;

import android.text.TextUtils;

import com.alnorel.android.R;
import com.alnorel.android.analytics.AnalyticsManager;
import com.alnorel.android.di.PerActivity;
import com.alnorel.android.logging.LogScopes;
import com.alnorel.android.screens.BasePresenter;
import com.alnorel.android.screens.ErrorHandler;
import com.alnorel.android.screens.care.model.CareVideo;
import com.alnorel.android.screens.care.model.RecordType;
import com.alnorel.android.screens.care.model.VideoData;
import com.alnorel.android.screens.profile.settings.GetAnimatedPreviewsSettingUseCase;
import com.alnorel.logger.Logger;

import java.util.Calendar;

import rx.Subscriber;

@PerActivity
public class CareVideoPresenterImpl extends BasePresenter<CareVideoListView> implements CareVideoPresenter {

    /**
     * Each use case is a single shared instance whose request fields are rewritten before every
     * execute, so a new call replaces the parameters of the earlier one.
     */
    private final CareLoadVideoListUseCase loadVideoListUseCase;
    private final CareDeleteVideoUseCase deleteVideoUseCase;
    private final DownloadVideoUseCase downloadVideoUseCase;
    private final GetAnimatedPreviewsSettingUseCase getAnimatedPreviewsSettingUseCase;
    private final AnalyticsManager analyticsManager;
    private final ErrorHandler errorHandler;

    /**
     * Null until the animated-previews setting has been fetched, and requestVideos treats null as
     * a signal to fetch it first; a failed fetch sets it to true.
     */
    private Boolean animatedPreviewsEnabled;

    /**
     * All six collaborators are required; a null argument throws IllegalArgumentException before
     * any field is assigned.
     */
    CareVideoPresenterImpl(CareLoadVideoListUseCase loadVideoListUseCase,
                           CareDeleteVideoUseCase deleteVideoUseCase,
                           DownloadVideoUseCase downloadVideoUseCase,
                           GetAnimatedPreviewsSettingUseCase getAnimatedPreviewsSettingUseCase,
                           AnalyticsManager analyticsManager,
                           ErrorHandler errorHandler) {
        if (loadVideoListUseCase == null) {
            throw new IllegalArgumentException("careLoadVideoListUseCase shouldn't be null");
        }
        if (deleteVideoUseCase == null) {
            throw new IllegalArgumentException("careDeleteVideoUseCase shouldn't be null");
        }
        if (downloadVideoUseCase == null) {
            throw new IllegalArgumentException("downloadVideoUseCase shouldn't be null");
        }
        if (getAnimatedPreviewsSettingUseCase == null) {
            throw new IllegalArgumentException("getAnimatedPreviewsSettingUseCase shouldn't be null");
        }
        if (analyticsManager == null) {
            throw new IllegalArgumentException("analyticsManager shouldn't be null");
        }
        if (errorHandler == null) {
            throw new IllegalArgumentException("errorHandler shouldn't be null");
        }
        this.loadVideoListUseCase = loadVideoListUseCase;
        this.deleteVideoUseCase = deleteVideoUseCase;
        this.downloadVideoUseCase = downloadVideoUseCase;
        this.getAnimatedPreviewsSettingUseCase = getAnimatedPreviewsSettingUseCase;
        this.analyticsManager = analyticsManager;
        this.errorHandler = errorHandler;
    }

    /**
     * Unsubscribing every use case before super.onDestroy stops pending loads, deletes, downloads
     * and setting lookups from delivering results after the presenter is torn down.
     */
    @Override
    public final void onDestroy() {
        loadVideoListUseCase.unsubscribe();
        deleteVideoUseCase.unsubscribe();
        downloadVideoUseCase.unsubscribe();
        getAnimatedPreviewsSettingUseCase.unsubscribe();
        super.onDestroy();
    }

    /**
     * cubeId must be at least 1 and beforeId at least 0; beforeId 0 marks the first page, which is
     * the only case that shows the loading indicator.
     */
    @Override
    public final void requestVideos(long cubeId, Calendar calendar, long beforeId) {
        if (cubeId < 1) {
            throw new IllegalArgumentException("illegal cubeId=" + cubeId);
        }
        if (calendar == null) {
            throw new IllegalArgumentException("calendar shouldn't be null");
        }
        if (beforeId < 0) {
            throw new IllegalArgumentException("illegal beforeId=" + beforeId);
        }

        // Example: the first call requestVideos(5, cal, 0) finds the flag null and takes the else
        // branch; once the setting subscriber stores true, it calls requestVideos(5, cal, 0)
        // again, which now reaches this branch, shows loading and asks for 20 videos.
        if (animatedPreviewsEnabled != null) {
            final CareVideoListView view = getView();
            if (beforeId == 0) {
                view.showLoading();
            }

            // Unsubscribing first drops any earlier page load, so its subscriber cannot deliver
            // into the view after the use case has been reconfigured for this request.
            loadVideoListUseCase.unsubscribe();
            CareLoadVideoListUseCase useCase = loadVideoListUseCase;
            if (cubeId < 1) {
                throw new IllegalArgumentException("invalid cubeId: " + cubeId);
            }
            if (calendar == null) {
                throw new IllegalArgumentException("Calendar == null");
            }
            useCase.cubeId = cubeId;
            useCase.calendar = calendar;
            useCase.beforeId = beforeId;
            useCase.limit = 20;
            // The subscriber keeps its own copy of cubeId, calendar and beforeId, and onNext
            // passes them to view.addVideos along with the page.
            loadVideoListUseCase.execute(new LoadVideoSubscriber(cubeId, calendar, beforeId));
        } else {
            // the preview setting is needed first; the request is repeated once it is known
            getAnimatedPreviewsSettingUseCase.unsubscribe();
            // If the view has detached when the setting arrives, the flag stays null and the next
            // requestVideos asks for it again.
            getAnimatedPreviewsSettingUseCase.execute2(
                    new GetAnimatedPreviewsStateSubscriber(cubeId, calendar, beforeId));
        }
    }

    /**
     * Any running delete is unsubscribed before the ids are checked, so an invalid cubeId or
     * videoId (below 1) still cancels it before the exception is thrown.
     */
    @Override
    public final void handleVideoAction(long cubeId, CareVideo video) {
        if (video == null) {
            throw new IllegalArgumentException("careVideo shouldn't be null");
        }

        deleteVideoUseCase.unsubscribe();
        CareDeleteVideoUseCase useCase = deleteVideoUseCase;
        long videoId = video.videoId;
        if (cubeId < 1) {
            throw new IllegalArgumentException("invalid cubeId: " + cubeId);
        }
        if (videoId < 1) {
            throw new IllegalArgumentException("invalid videoId: " + videoId);
        }
        useCase.cubeId = cubeId;
        useCase.videoId = videoId;
        deleteVideoUseCase.execute(new DeleteVideoSubscriber(video));
    }

    /**
     * The view must be attached, because its context supplies the chooser title string. A download
     * failure is only logged; a successful emission records a video-saved analytics event.
     */
    @Override
    public final void openVideo(final CareVideo video) {
        if (video == null) {
            throw new IllegalArgumentException("careVideo shouldn't be null");
        }

        downloadVideoUseCase.unsubscribe();
        DownloadVideoUseCase useCase = downloadVideoUseCase;
        String title = getView().getContext().getString(R.string.care_download_intent_title);
        if (video == null) {
            throw new IllegalArgumentException("careVideo shouldn't be null");
        }
        if (TextUtils.isEmpty(title)) {
            throw new IllegalArgumentException("title shouldn't be empty");
        }
        useCase.careVideo = video;
        useCase.title = title;
        downloadVideoUseCase.execute(new Subscriber() {
            @Override
            public void onCompleted() {
                //no-op
            }

            @Override
            public void onError(Throwable e) {
                Logger.d(LogScopes.CARE, "CareVideoPresenter",
                        "Fail to download video: " + video.videoId + " " + video.url, e);
            }

            @Override
            public void onNext(Object o) {
                // GAME records get the game label and every other record type gets the other
                // label; both events use the care category.
                final int stringRes = video.getRecordType().equals(RecordType.GAME)
                        ? R.string.ga_labels_game
                        : R.string.ga_labels_other;
                String label = getView().getContext().getString(stringRes);
                AnalyticsManager manager = analyticsManager;
                if (TextUtils.isEmpty(label)) {
                    throw new IllegalArgumentException("label shouldn't be empty");
                }
                manager.trackEvent(
                        manager.context.getString(R.string.ga_actions_video_saved),
                        manager.context.getString(R.string.ga_category_care),
                        label
                );
            }
        });
    }

    /**
     * Returns the cached setting flag; if the fetch has not answered yet, it logs an error and
     * returns true.
     */
    @Override
    public final boolean isVideoListEmpty() {
        if (animatedPreviewsEnabled == null) {
            Logger.e(LogScopes.CARE, "CareVideoPresenter",
                    "mIsCareAnimatedPreviewsEnabled is null, returning default value =true");
            return true;
        } else {
            return animatedPreviewsEnabled;
        }
    }

    /**
     * Receives the animated-previews setting and replays the original requestVideos call; it keeps
     * that call's arguments because the setting arrives asynchronously.
     */
    private class GetAnimatedPreviewsStateSubscriber extends Subscriber<Boolean> {

        private final long cubeId;
        private final Calendar calendar;
        private final long beforeId;

        private GetAnimatedPreviewsStateSubscriber(long cubeId, Calendar calendar, long beforeId) {
            this.cubeId = cubeId;
            this.calendar = calendar;
            this.beforeId = beforeId;
        }

        @Override
        public void onCompleted() {
            //no-op
        }

        /**
         * The error is logged even when the view has detached, and only the retry is skipped then;
         * otherwise a failed lookup counts as enabled so that the list still loads.
         */
        @Override
        public void onError(Throwable e) {
            Logger.d(LogScopes.CARE, "CareVideoPresenter", "Fail to get animated preview state", e);
            if (!isViewAttached()) {
                return;
            }

            animatedPreviewsEnabled = true;
            requestVideos(cubeId, calendar, beforeId);
        }

        @Override
        public void onNext(Boolean response) {
            if (!isViewAttached()) {
                return;
            }

            animatedPreviewsEnabled = response;
            requestVideos(cubeId, calendar, beforeId);
        }
    }

    /**
     * Delivers one page of VideoData to the view; the constructor repeats the argument checks of
     * requestVideos.
     */
    private class LoadVideoSubscriber extends Subscriber<VideoData> {

        private final Calendar calendar;
        private final long beforeId;
        private final long cubeId;

        private LoadVideoSubscriber(long cubeId, Calendar calendar, long beforeId) {
            if (calendar == null) {
                throw new IllegalArgumentException("calendar shouldn't be null");
            }
            if (beforeId < 0) {
                throw new IllegalArgumentException("illegal beforeId=" + beforeId);
            }
            if (cubeId < 1) {
                throw new IllegalArgumentException("illegal cubeId=" + cubeId);
            }
            this.calendar = calendar;
            this.beforeId = beforeId;
            this.cubeId = cubeId;
        }

        @Override
        public void onCompleted() {
            //no-op
        }

        /**
         * errorHandler.handleError maps the raw error to one whose message becomes the empty-list
         * text, shown after hiding the loading indicator started for a first page.
         */
        @Override
        public void onError(Throwable e) {
            Logger.d(LogScopes.CARE, "CareVideoPresenter", "Fail to load care video page", e);
            if (!isViewAttached()) {
                return;
            }

            final CareVideoListView view = getView();
            Throwable throwable = errorHandler.handleError(e);
            view.hideLoading();
            view.showEmptyMessage(throwable.getMessage());
        }

        /**
         * The request's cubeId, calendar and beforeId travel with the page, so the view receives
         * the exact query that produced it.
         */
        @Override
        public void onNext(VideoData videoList) {
            if (!isViewAttached()) {
                return;
            }

            final CareVideoListView view = getView();
            view.addVideos(cubeId, calendar, beforeId, videoList);
        }
    }

    /**
     * Reports the outcome of a delete: errors are mapped by errorHandler and shown as an error
     * message, and a successful emission passes the same video to view.showVideo.
     */
    private class DeleteVideoSubscriber extends Subscriber<Object> {

        private final CareVideo careVideo;

        DeleteVideoSubscriber(CareVideo careVideo) {
            if (careVideo == null) {
                throw new IllegalArgumentException("careVideo shouldn't be null");
            }
            this.careVideo = careVideo;
        }

        @Override
        public void onCompleted() {
            //no-op
        }

        @Override
        public void onError(Throwable e) {
            Logger.d(LogScopes.CARE, "CareVideoPresenter", "Fail to delete care video", e);
            if (!isViewAttached()) {
                return;
            }

            Throwable throwable = errorHandler.handleError(e);
            getView().showErrorMessage(throwable.getMessage());
        }

        @Override
        public void onNext(Object o) {
            if (!isViewAttached()) {
                return;
            }

            CareVideoListView view = getView();
            view.showVideo(careVideo);
        }
    }
}
