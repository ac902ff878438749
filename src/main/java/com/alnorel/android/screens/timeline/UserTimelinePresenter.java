package com.alnorel.android.screens.timeline;

import android.webkit.URLUtil;

import com.alnorel.android.di.PerActivity;
import com.alnorel.android.logging.LogScopes;
import com.alnorel.android.model.entity.feed.Feed;
import com.alnorel.android.model.entity.feed.FeedListData;
import com.alnorel.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

/**
 * Presenter for one activity's timeline. After destroy it holds neither a view nor a use case.
 */
@PerActivity
public class UserTimelinePresenter
        implements UserTimelineContract.Presenter {

    private UserTimelineContract.View view;
    private GetUserTimeLineUseCase useCase;

    UserTimelinePresenter(GetUserTimeLineUseCase useCase) {
        this.useCase = useCase;
    }

    /**
     * Each call gets its own subscriber bound to the page, so the results are handed to the view
     * tagged with the page that requested them.
     */
    public final void loadPage(int page) {
        // The page number reaches the use case through maxId, which is set before execution.
        useCase.maxId = page;
        useCase.execute(new TimelineSubscriber(page));
    }

    @Override
    public final void setView(UserTimelineContract.View view) {
        // A null view is rejected here. Callbacks still check for null because destroy clears
        // the field.
        if (view == null) {
            throw new IllegalArgumentException("View can't be null");
        }
        this.view = view;
    }

    @Override
    public final void destroy() {
        // The null check makes a second destroy do nothing.
        if (useCase != null) {
            useCase.unsubscribe();
            useCase = null;
        }
        view = null;
    }

    @Override
    public final void resume() {
    }

    @Override
    public final void pause() {
    }

    private class TimelineSubscriber extends Subscriber<FeedListData> {

        private final int page;

        TimelineSubscriber(int page) {
            this.page = page;
        }

        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(final Throwable e) {
            Logger.log(LogScopes.TIMELINE, "UserTimeline", "Fail to load feed list", e);
            // If the view was detached before the request failed, the error is only logged.
            if (view != null) {
                view.showErrorMessage(e.getMessage());
            }
        }

        @Override
        public void onNext(final FeedListData data) {
            if (view != null) {
                Logger.log(LogScopes.TIMELINE, "UserTimeline", "onVideoLoaded " + data.items.size() + " | " + data.totalItems);

                List<Feed> list = new ArrayList<>();
                list.clear();
                // keep only feeds whose image points to a network URL
                for (Feed feed : data.items) {
                    // Feeds whose image URL is null, empty or not http/https are dropped, so the
                    // appended list can be shorter than data.items or empty.
                    if (URLUtil.isNetworkUrl(feed.activity.item.photo)) {
                        list.add(feed);
                    }
                }
                view.appendFeeds(this.page, list);
            }
        }
    }
}
