/*
 * Handles follow toggling for users shown in people search results. toggleFollow first calls
 * showUnfollowed on the view, then sets the user's id and current status on the single follow
 * toggle use case and runs it with a subscriber bound to that user. On success the subscriber
 * writes the new status onto that UserModel and refreshes the row. On failure it calls
 * showFollowed and passes the error text to the view. Each callback skips the view when none is
 * attached.
 */
package com.alnorel.android.screens.search.people;

import com.alnorel.android.R;
import com.alnorel.android.analytics.AnalyticsManager;
import com.alnorel.android.logging.LogScopes;
import com.alnorel.android.model.UserModel;
import com.alnorel.android.screens.BasePresenter;
import com.alnorel.android.screens.follow.FollowStatus;
import com.alnorel.android.screens.follow.FollowStatusToggleUseCase;
import com.alnorel.logger.Logger;

import rx.Subscriber;

/* package */class PeopleSearchPresenter extends BasePresenter<PeopleSearchContract.View>
        implements PeopleSearchContract.Presenter {

    private final FollowStatusToggleUseCase followStatusToggleUseCase;

    /* package */PeopleSearchPresenter(
            FollowStatusToggleUseCase followStatusToggleUseCase) {
        if (followStatusToggleUseCase == null) {
            throw new IllegalArgumentException("followStatusUseCase shouldn't be null");
        }
        this.followStatusToggleUseCase = followStatusToggleUseCase;
    }

    @Override
    public final void destroy() {
        // Stops any toggle that is still running before the base class's own destroy.
        followStatusToggleUseCase.unsubscribe();
        super.destroy();
    }

    @Override
    public final void toggleFollow(UserModel user) {
        if (isViewAttached()) {
            // Null is rejected only while a view is attached; with no view the call returns
            // without checking.
            if (user == null) {
                throw new IllegalArgumentException("userModel shouldn't be null");
            }

            getView().showUnfollowed(user);
            // This presenter holds a single use case instance, so its id and status are set just
            // before each execute.
            followStatusToggleUseCase.setUserId(user.getId());
            followStatusToggleUseCase.setFollowStatus(user.followStatus);
            followStatusToggleUseCase.execute(new FollowStatusSubscriber(user));
        }
    }

    private class FollowStatusSubscriber extends Subscriber<Boolean> {

        private final UserModel user;

        FollowStatusSubscriber(UserModel user) {
            this.user = user;
        }

        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable t) {
            Logger.d(LogScopes.FOLLOW, "PeopleSearchPresenter", "Fail to set user follow status", t);
            if (isViewAttached()) {
                PeopleSearchContract.View view = getView();
                // Calls showFollowed just as the success path does but leaves followStatus
                // unchanged, then shows the error text.
                view.showFollowed(user);
                view.showErrorMessage(t.getMessage());
            }
        }

        @Override
        public void onNext(Boolean following) {
            if (isViewAttached()) {
                PeopleSearchContract.View view = getView();
                // A true result maps to FOLLOWING and false maps to NONE; no other FollowStatus
                // value is set here.
                user.followStatus = following ? FollowStatus.FOLLOWING : FollowStatus.NONE;
                if (following) {
                    // Analytics records only new follows, labeled as coming from search; unfollows
                    // are not tracked.
                    AnalyticsManager.getInstance().trackFollow(view.getContext().getString(R.string.ga_labels_fromSearch));
                }
                // Both calls come after the status is written above, since updateFollowStatus
                // sends the user's followStatus as the row payload.
                view.showFollowed(user);
                view.updateFollowStatus(user);
            }
        }
    }
}
