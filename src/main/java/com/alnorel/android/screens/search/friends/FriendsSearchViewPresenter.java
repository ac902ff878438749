/*
 * Binds IPresenter to FriendsSearchView for the friends-search screen, declaring nothing more.
 */
package com.alnorel.android.screens.search.friends;

import com.alnorel.android.screens.IPresenter;

public interface FriendsSearchViewPresenter extends IPresenter<FriendsSearchView>{
}
