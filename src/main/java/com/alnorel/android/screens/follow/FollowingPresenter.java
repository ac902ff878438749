/*
 * Presenter for the following screen, holding two use cases: one that loads the followed users and
 * one that toggles follow status. destroy cancels both before the base teardown runs. The nested
 * subscribers turn use case results into view calls: a loaded list hides progress and is shown, a
 * load error hides progress and shows the message, and a toggle result refreshes the user's row.
 */
package com.alnorel.android.screens.follow;

import com.alnorel.android.model.UserModel;
import com.alnorel.android.screens.BasePresenter;
import com.alnorel.android.screens.UseCase;

import java.util.List;

import rx.Subscriber;

class FollowingPresenter
        extends BasePresenter<FollowingContract.View>
        implements FollowingContract.Presenter {

    private final UseCase<List<UserModel>> followingUseCase;
    private final FollowStatusToggleUseCase followStatusToggleUseCase;

    FollowingPresenter(UseCase<List<UserModel>> followingUseCase, FollowStatusToggleUseCase followStatusToggleUseCase) {
        // Both use cases are required; a null fails here with IllegalArgumentException rather than
        // later in destroy.
        if (followingUseCase == null) {
            throw new IllegalArgumentException("followingUseCase shouldn't be null");
        }
        if (followStatusToggleUseCase == null) {
            throw new IllegalArgumentException("followStatusUseCase shouldn't be null");
        }
        this.followingUseCase = followingUseCase;
        this.followStatusToggleUseCase = followStatusToggleUseCase;
    }

    @Override
    public final void destroy() {
        // Pending use case work is cancelled first, then the base class's teardown runs.
        followingUseCase.unsubscribe();
        followStatusToggleUseCase.unsubscribe();
        super.destroy();
    }

    private class LoadDataSubscriber extends Subscriber<List<UserModel>> {

        FollowingPresenter presenter;

        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            FollowingContract.View view = presenter.getView();
            view.hideProgress();
            view.showErrorMessage(e.getMessage());
        }

        @Override
        public void onNext(List<UserModel> users) {
            FollowingContract.View view = presenter.getView();
            view.hideProgress();
            view.showUsers(users);
        }
    }

    private class FollowStatusSubscriber extends Subscriber<Boolean> {

        FollowingPresenter presenter;
        private UserModel user;

        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            FollowingContract.View view = presenter.getView();
            // The user's row is refreshed on failure as well as on success, then the error text is
            // shown.
            view.onFollowStatusChanged(user);
            view.showErrorMessage(e.getMessage());
        }

        @Override
        public void onNext(Boolean followed) {
            FollowingContract.View view = presenter.getView();
            view.onFollowStatusChanged(user);
            // Every result refreshes the row; only false, meaning the user is no longer followed,
            // also reports the unfollow.
            if (!followed) {
                view.onUserUnfollowed(user);
            }
        }
    }
}
