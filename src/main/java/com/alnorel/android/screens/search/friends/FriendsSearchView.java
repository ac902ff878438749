/*
 * Marks the friends-search screen as an ErrorHandlingView, adding no members of its own.
 */
package com.alnorel.android.screens.search.friends;

import com.alnorel.android.screens.ErrorHandlingView;

public interface FriendsSearchView extends ErrorHandlingView {
}
