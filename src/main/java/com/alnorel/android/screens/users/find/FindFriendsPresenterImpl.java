/*
 * Shared follow logic for find-friends presenters. toggleFollowStatus loads the user's id and
 * current status into the follow-toggle use case and executes it with a new subscriber kept in a
 * list; the subscriber leaves the list when its stream completes or fails. On a result it flips
 * the user's status between FOLLOWING and NONE, reports a follow to analytics when the result is
 * true, and asks the view to redraw that user. destroy unsubscribes every listed subscriber and
 * the use case before the base presenter tears down.
 */
package com.alnorel.android.screens.users.find;

import com.alnorel.android.R;
import com.alnorel.android.analytics.AnalyticsManager;
import com.alnorel.android.logging.LogScopes;
import com.alnorel.android.model.UserModel;
import com.alnorel.android.screens.BasePresenter;
import com.alnorel.android.screens.ErrorHandler;
import com.alnorel.android.screens.follow.FollowStatus;
import com.alnorel.android.screens.follow.FollowStatusToggleUseCase;
import com.alnorel.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

abstract class FindFriendsPresenterImpl<TView extends FindFriendsView> extends BasePresenter<TView> implements FindFriendsPresenter {
    private final FollowStatusToggleUseCase followStatusToggleUseCase;
    /**
     * Holds toggles still running so destroy can cancel them; several can be live at once, one per
     * tap.
     */
    private final List<Subscriber> subscriptions = new ArrayList<>();
    private final ErrorHandler errorHandler;

    FindFriendsPresenterImpl(FollowStatusToggleUseCase followStatusToggleUseCase,
                            ErrorHandler errorHandler) {
        if (followStatusToggleUseCase == null) {
            throw new IllegalArgumentException("FollowStatusToggleUseCase can't be null");
        }
        if (errorHandler == null) {
            throw new IllegalArgumentException("ErrorHandler can't be null");
        }

        this.followStatusToggleUseCase = followStatusToggleUseCase;
        this.errorHandler = errorHandler;
    }

    @Override
    public void destroy() {
        for (Subscriber subscription: subscriptions) {
            subscription.unsubscribe();
        }
        followStatusToggleUseCase.unsubscribe();
        super.destroy();
    }

    @Override
    public final void toggleFollowStatus(UserModel user) {
        if (user == null) {
            throw new IllegalArgumentException("UserModel can't be null");
        }

        ToggleFollowStatusSubscriber subscriber = new ToggleFollowStatusSubscriber(user);
        subscriptions.add(subscriber);
        // The use case is shared across taps, so its user id and status are set immediately before
        // each execute.
        followStatusToggleUseCase.setUserId(user.getId());
        followStatusToggleUseCase.setFollowStatus(user.followStatus);
        followStatusToggleUseCase.execute(subscriber);
    }

    private class ToggleFollowStatusSubscriber extends Subscriber<Boolean> {
        private final UserModel user;

        @Override
        public void onCompleted() {
            subscriptions.remove(this);
        }

        @Override
        public void onError(Throwable e) {
            subscriptions.remove(this);
            Logger.error(LogScopes.FIND_FRIENDS, "FindFriendsPresenterImpl",
                     "Fail to set follow user status for " + user.getUsername(), e);
            if (!isViewAttached()) return;
            e = errorHandler.handleError(e);
            getView().showErrorMessage(e.getMessage());
        }

        @Override
        public void onNext(Boolean isInvite) {
            if (!isViewAttached()) return;
            // Flips the local status: FOLLOWING becomes NONE, and any other value, such as NONE,
            // becomes FOLLOWING; skipped when no view is attached.
            user.followStatus = user.followStatus != FollowStatus.FOLLOWING? FollowStatus.FOLLOWING : FollowStatus.NONE;
            // A true result is tracked as a follow with the invite-friends label, read through the
            // view's Context.
            if (isInvite) {
                AnalyticsManager.getInstance().trackFollow(
                        getView().getContext().getString(R.string.ga_labels_fromInviteFriends));
            }
            getView().updateFollowStatus(user);
        }

        private ToggleFollowStatusSubscriber(UserModel user) {
            this.user = user;
        }
    }
}
