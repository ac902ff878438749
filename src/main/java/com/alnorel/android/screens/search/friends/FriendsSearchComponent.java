/*
 * Declares the single accessor through which callers obtain a friends-search presenter.
 */
package com.alnorel.android.screens.search.friends;

public interface FriendsSearchComponent {
    FriendsSearchViewPresenter getPresenter();
}
