/*
 * Pairs the following screen's presenter and view contracts: the presenter adds nothing to
 * IPresenter, while the view takes whole lists, single added users, follow status refreshes and
 * unfollow notices, alongside error handling.
 */
package com.alnorel.android.screens.follow;

import com.alnorel.android.model.UserModel;
import com.alnorel.android.screens.ErrorHandlingView;
import com.alnorel.android.screens.IPresenter;

import java.util.List;

class FollowingContract {
    public interface Presenter extends IPresenter<View> {
    }

    public interface View extends ErrorHandlingView {
        void addUser(UserModel user);

        void showUsers(List<UserModel> users);

        void onFollowStatusChanged(UserModel user);

        void onUserUnfollowed(UserModel user);
    }
}
