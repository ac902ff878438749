/*
 * Contract between the Facebook find-friends screen and its presenter. The view adds login, invite
 * and message controls to FindFriendsView, and the presenter receives screen start, login clicks
 * and activity results forwarded from the fragment.
 */
package com.alnorel.android.screens.users.find;

import android.content.Intent;

import com.alnorel.android.domain.social.FacebookHelper;
import com.alnorel.android.screens.IPresenter;

interface FindFriendsInFacebookContract {

    interface View extends FindFriendsView {

        void startFacebookLogin(FacebookHelper.LoginCallback loginCallback);

        void showLoginButton();

        void showInviteButton();

        void showErrorMessage();

        void showInviteSentMessage();

        void enableButtonBlock();
    }

    interface Presenter extends IPresenter<View>,
                                FindFriendsPresenter {

        void onScreenStart();

        void onLoginButtonClicked();

        void onActivityResult(int requestCode, int resultCode, Intent data);
    }
}
