/*
 * Declares the two sides of the people search screen. The view shows user results, errors and
 * per-user follow state. The presenter, attached to that view, toggles following for a user.
 */
package com.alnorel.android.screens.search.people;

import android.content.Context;

import com.alnorel.android.model.UserModel;
import com.alnorel.android.screens.ErrorHandlingView;
import com.alnorel.android.screens.IPresenter;
import com.alnorel.android.screens.search.SearchResultView;

/* package */class PeopleSearchContract {

    /* package */interface View extends ErrorHandlingView, SearchResultView<UserModel> {
        void showUnfollowed(UserModel user);
        void showFollowed(UserModel user);
        void updateFollowStatus(UserModel user);
        Context getContext();
    }

    /* package */interface Presenter extends IPresenter<View> {
        void toggleFollow(UserModel user);
    }
}
