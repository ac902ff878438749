/*
 * Drives the follow list screen. loadData shows progress and runs the list use case, and
 * toggleFollowStatus feeds one user's current status into the toggle use case and runs it. Results
 * come back through two inner subscribers that update the view, and the toggle subscriber also
 * writes the new status into the UserModel it was given. destroy unsubscribes both use cases and
 * drops them before the base class tears down.
 */
package com.alnorel.android.screens.follow;

import com.alnorel.android.logging.LogScopes;
import com.alnorel.android.model.UserModel;
import com.alnorel.android.screens.BasePresenter;
import com.alnorel.android.screens.UseCase;
import com.alnorel.logger.Logger;

import java.util.List;

import rx.Subscriber;

class FollowPresenter extends BasePresenter<FollowingContract.View>
        implements FollowingContract.Presenter {

    private UseCase<List<UserModel>> userListUseCase;
    private FollowStatusToggleUseCase followStatusToggleUseCase;

    /**
     * Both use cases are required; a null one fails fast here rather than later, when a screen
     * action runs.
     */
    FollowPresenter(UseCase<List<UserModel>> userListUseCase, FollowStatusToggleUseCase followStatusToggleUseCase) {
        if (userListUseCase == null) {
            throw new IllegalArgumentException("userListUseCase shouldn't be null");
        }
        if (followStatusToggleUseCase == null) {
            throw new IllegalArgumentException("followStatusUseCase shouldn't be null");
        }

        this.userListUseCase = userListUseCase;
        this.followStatusToggleUseCase = followStatusToggleUseCase;
    }

    @Override
    public final void destroy() {
        // The null checks let destroy run twice without failing, because the first call clears the
        // fields.
        if (userListUseCase != null) {
            userListUseCase.unsubscribe();
            userListUseCase = null;
        }
        if (followStatusToggleUseCase != null) {
            followStatusToggleUseCase.unsubscribe();
            followStatusToggleUseCase = null;
        }
        super.destroy();
    }

    public final void loadData() {
        // With no attached view the call does nothing: no progress indicator and no request.
        if (isViewAttached()) {
            getView().showProgress();
            userListUseCase.execute(new LoadDataSubscriber());
        }
    }

    public final void toggleFollowStatus(UserModel userModel) {
        // Validation happens only while a view is attached, so otherwise even a null model is
        // ignored. The checks run in this order: null model, null followStatus, then an id of zero
        // or less.
        if (isViewAttached()) {
            if (userModel == null) throw new IllegalArgumentException("userModel shouldn't be null");
            int userId = userModel.getId();
            final FollowStatus followStatus = userModel.followStatus;
            if (followStatus == null) throw new IllegalArgumentException("currentStatus shouldn't be null");
            if (userId <= 0) throw new IllegalArgumentException("userID should be greater than zero");

            final FollowingContract.View view = getView();
            // The view gets the user before the request starts. The model's current status, not
            // the desired one, is passed on, and the use case picks the opposite action from it.
            view.addUser(userModel);

            followStatusToggleUseCase.setUserId(userModel.getId());
            followStatusToggleUseCase.setFollowStatus(userModel.followStatus);
            // A new subscriber per call holds this model, so overlapping toggles each update their
            // own user.
            followStatusToggleUseCase.execute(new FollowStatusSubscriber(userModel));
        }
    }

    private class LoadDataSubscriber extends Subscriber<List<UserModel>> {

        @Override
        public void onCompleted() {
            // Not interesting
        }

        /**
         * Logs the failure, hides progress and shows the throwable's message. The displayed list
         * is left as it was.
         */
        @Override
        public void onError(Throwable e) {
            Logger.d(LogScopes.FOLLOW, "FollowPresenter",
                    "Fail to load followed users list", e);
            FollowingContract.View view = getView();
            view.hideProgress();
            view.showErrorMessage(e.getMessage());
        }

        @Override
        public void onNext(List<UserModel> userModels) {
            FollowingContract.View view = getView();
            view.hideProgress();
            view.showUsers(userModels);
        }
    }

    private class FollowStatusSubscriber extends Subscriber<Boolean> {
        private final UserModel userModel;

        FollowStatusSubscriber(UserModel userModel) {
            this.userModel = userModel;
        }

        @Override
        public void onCompleted() {
            // Not interesting
        }

        /**
         * The model is reported with its status unchanged, so the view can redraw the state it
         * still holds, and then the error message is shown.
         */
        @Override
        public void onError(Throwable e) {
            Logger.d(LogScopes.FOLLOW, "FollowPresenter",
                    "Fail to set follow use status: " + userModel.getName(), e);
            final FollowingContract.View view = getView();
            view.onFollowStatusChanged(userModel);
            view.showErrorMessage(e.getMessage());
        }

        /**
         * true becomes FOLLOWING and false becomes NONE, written into the shared model. Only the
         * false case also calls onUserUnfollowed, for example after toggling a user who was
         * FOLLOWING.
         */
        @Override
        public void onNext(Boolean followStatus) {
            final FollowingContract.View view = getView();
            userModel.followStatus = followStatus ? FollowStatus.FOLLOWING : FollowStatus.NONE;
            view.onFollowStatusChanged(userModel);
            if (!followStatus) {
                view.onUserUnfollowed(userModel);
            }
        }
    }
}
