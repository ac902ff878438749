/*
 * Drives the screen that lists a person's Facebook friends and sends them an invite by sharing a
 * photo post. onScreenStart picks the invite or login button from the login state and, when logged
 * in, loads friends by copying the current access token into the load use case and executing it.
 * The invite button builds SharePhotoContent through the invitation use case and shares it through
 * FacebookHelper when publish permissions exist; otherwise it starts a Facebook login. Every
 * subscriber and callback touches the view only while it is attached.
 */
package com.alnorel.android.screens.users.find;

import android.content.Intent;
import android.text.TextUtils;

import com.facebook.AccessToken;
import com.facebook.share.model.SharePhotoContent;
import com.alnorel.android.di.PerActivity;
import com.alnorel.android.domain.social.FacebookHelper;
import com.alnorel.android.logging.LogScopes;
import com.alnorel.android.model.UserModel;
import com.alnorel.android.screens.ErrorHandler;
import com.alnorel.android.screens.follow.FollowStatusToggleUseCase;
import com.alnorel.logger.Logger;

import java.util.List;

@PerActivity
class FindFriendsInFacebookPresenter extends FindFriendsPresenterImpl<FindFriendsInFacebookContract.View> implements FindFriendsInFacebookContract.Presenter {
    /**
     * Takes the token through its package field, which it clears when it builds its observable, so
     * the token must be set again before each execute.
     */
    private final FindFriendsInFacebookUseCase loadFriendsUseCase;
    private final CreateInvitationUseCase createInvitationUseCase;
    private final ErrorHandler errorHandler;
    // Resume the invite once the Facebook login completes
    private boolean invitePending;

    /**
     * The base constructor already rejects a null ErrorHandler; it is checked again here because
     * this class keeps its own reference for its subscribers.
     */
    FindFriendsInFacebookPresenter(FollowStatusToggleUseCase followStatusToggleUseCase,
                                   FindFriendsInFacebookUseCase loadFriendsUseCase,
                                   CreateInvitationUseCase createInvitationUseCase,
                                   ErrorHandler errorHandler) {
        super(followStatusToggleUseCase, errorHandler);
        if (loadFriendsUseCase == null) {
            throw new IllegalArgumentException("FindFriendsInFacebookUseCase can't be null");
        }
        if (createInvitationUseCase == null) {
            throw new IllegalArgumentException("CreateInvitationUseCase can't be null");
        }
        if (errorHandler == null) {
            throw new IllegalArgumentException("ErrorHandler can't be null");
        }

        this.loadFriendsUseCase = loadFriendsUseCase;
        this.createInvitationUseCase = createInvitationUseCase;
        this.errorHandler = errorHandler;
    }

    /**
     * Stops the friend load and the invitation before the base class cancels the follow toggles.
     */
    @Override
    public void destroy() {
        loadFriendsUseCase.unsubscribe();
        createInvitationUseCase.unsubscribe();
        super.destroy();
    }

    @Override
    public final void loadFriends() {
        // Without a login there is no token to send, so the call returns silently; onScreenStart
        // shows the login button in that case instead.
        if (!FacebookHelper.isLoggedIn()) return;
        getView().showProgress();
        // Drops any earlier load's subscription so that only this request reports into the view,
        // for example when a login success reloads the list.
        loadFriendsUseCase.unsubscribe();
        String token = AccessToken.getCurrentAccessToken().getToken();
        // A null or empty token is treated as a caller error and thrown, not shown to the user.
        if (TextUtils.isEmpty(token)) {
            throw new IllegalArgumentException("Facebook token can't be null");
        }
        loadFriendsUseCase.accessToken = token;
        loadFriendsUseCase.execute(new LoadFacebookFriendsSubscriber());
    }

    @Override
    public final void onScreenStart() {
        if (FacebookHelper.isLoggedIn()) {
            getView().showInviteButton();
            loadFriends();
        } else {
            getView().showLoginButton();
        }
    }

    @Override
    public final void onLoginButtonClicked() {
        // Only a session with publish permissions can post the invite directly. A logged-in
        // session without them sets invitePending so that the login started below replays this
        // click on success; from a logged-out state the login only reveals the invite button and
        // loads friends.
        if (FacebookHelper.hasPublishPermissions()) {
            createInvitationUseCase.unsubscribe();
            createInvitationUseCase.execute(new CreateInvitationSubscriber());
        } else {
            if (FacebookHelper.isLoggedIn()) {
                invitePending = true;
            }
            getView().startFacebookLogin(new LoginCallback());
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every activity result is handed to FacebookHelper without filtering by request code.
        FacebookHelper.onActivityResult(requestCode, resultCode, data);
    }

    private class LoadFacebookFriendsSubscriber extends rx.Subscriber<List<UserModel>> {
        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            // Logged before the attach check, so the failure is recorded even if the screen is
            // gone; the view then shows the message of the throwable that ErrorHandler returns.
            Logger.warn(LogScopes.FIND_FRIENDS, "FindFriendsInFacebookPresenter",
                     "Fail to load Facebook friends", e);
            if (!isViewAttached()) return;
            e = errorHandler.handleError(e);
            FindFriendsInFacebookContract.View view = getView();
            view.hideProgress();
            view.showErrorMessage(e.getMessage());
        }

        @Override
        public void onNext(List<UserModel> users) {
            if (!isViewAttached()) return;
            FindFriendsInFacebookContract.View view = getView();
            view.hideProgress();
            // A null list and an empty list both end in the empty state.
            if (users == null || users.isEmpty()) {
                view.showEmptyState();
            } else {
                view.showFriends(users);
            }
        }
    }

    /**
     * Finishes the login started by onLoginButtonClicked; on success, while a view is attached, it
     * shows the invite button, reloads friends and, if invitePending is set, calls
     * onLoginButtonClicked again, which re-checks publish permissions.
     */
    private class LoginCallback implements FacebookHelper.LoginCallback {
        @Override
        public void onSuccess(AccessToken accessToken) {
            if (isViewAttached()) {
                getView().showInviteButton();
                loadFriends();
                if (invitePending) {
                    onLoginButtonClicked();
                }
            }
            // Cleared after success whether or not a view was attached, as in onCancel and
            // onError.
            invitePending = false;
        }

        @Override
        public void onCancel() {
            Logger.info(LogScopes.FIND_FRIENDS, "FindFriendsInFacebookPresenter", "Facebook log in canceled");
            invitePending = false;
        }

        @Override
        public void onError(Exception exception) {
            Logger.error(LogScopes.FIND_FRIENDS, "FindFriendsInFacebookPresenter", "Facebook login failed", exception);
            invitePending = false;
            if (isViewAttached()) {
                getView().showErrorMessage();
            }
        }
    }

    /**
     * Receives the built invitation content and hands it to FacebookHelper for sharing; the
     * share's outcome arrives in ShareInviteFacebookCallback.
     */
    private class CreateInvitationSubscriber extends rx.Subscriber<SharePhotoContent> {
        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            Logger.warn(LogScopes.FIND_FRIENDS, "FindFriendsInFacebookPresenter",
                     "Fail to create Facebook invitation", e);
            if (!isViewAttached()) return;
            e = errorHandler.handleError(e);
            getView().showErrorMessage(e.getMessage());
        }

        @Override
        public void onNext(SharePhotoContent sharePhotoContent) {
            if (!isViewAttached()) return;
            FacebookHelper.sharePhoto(sharePhotoContent,
                                      new ShareInviteFacebookCallback());
        }
    }

    /**
     * Success and cancel both re-enable the button block, success also confirming the invite; an
     * error only shows the generic error message.
     */
    private class ShareInviteFacebookCallback implements FacebookHelper.ShareCallback {
        @Override
        public void onSuccess() {
            if (!isViewAttached()) return;
            FindFriendsInFacebookContract.View view = getView();
            view.enableButtonBlock();
            view.showInviteSentMessage();
        }

        @Override
        public void onCancel() {
            Logger.info(LogScopes.FIND_FRIENDS, "FindFriendsInFacebookPresenter", "Share Facebook invite was canceled");
            if (!isViewAttached()) return;
            getView().enableButtonBlock();
        }

        @Override
        public void onError(Exception exception) {
            Logger.warn(LogScopes.FIND_FRIENDS, "FindFriendsInFacebookPresenter",
                     "Fail to share Facebook invite", exception);
            if (!isViewAttached()) return;
            getView().showErrorMessage();
        }
    }
}
