/*
 * View operations a find-friends presenter calls: showing, refreshing and clearing the friend
 * list, empty, loading and error states, per-user follow and invite updates, and a Context for
 * resource lookups.
 */
package com.alnorel.android.screens.users.find;

import android.content.Context;

import com.alnorel.android.model.UserModel;
import com.alnorel.android.screens.ErrorHandlingView;

import java.util.List;

interface FindFriendsView extends ErrorHandlingView {
    void showFriends(List<UserModel> users);

    void showEmptyState();

    void updateFollowStatus(UserModel user);

    void updateInviteStatus(UserModel user);

    void showErrorMessage(String message);

    Context getContext();

    void clearFriends();

    void refreshFriends();

    void hideEmptyState();

    void hideRefreshing();

    void hideErrorState();

    void showLoadingError(String message);
}
