/*
 * Groups the timeline view and presenter interfaces. The view receives each loaded page through
 * appendFeeds.
 */
package com.alnorel.android.screens.timeline;

import com.alnorel.android.model.entity.feed.Feed;
import com.alnorel.android.screens.ErrorHandlingView;
import com.alnorel.android.screens.IPresenter;

import java.util.List;

public class UserTimelineContract {
    public interface View extends ErrorHandlingView {
        void appendFeeds(long maxId, List<Feed> feeds);
    }

    public interface Presenter extends IPresenter<View> {}
}
