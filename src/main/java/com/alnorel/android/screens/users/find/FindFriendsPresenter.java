/*
 * The two actions a find-friends presenter offers: loading friends and toggling a follow.
 */
package com.alnorel.android.screens.users.find;

import com.alnorel.android.model.UserModel;

interface FindFriendsPresenter {
    void loadFriends();

    void toggleFollowStatus(UserModel user);
}
