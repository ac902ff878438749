/*
 * Dagger component interface whose inject method fills the injected fields of
 * FindFriendsInFacebookFragment.
 */
package com.alnorel.android.screens.users.find;

import com.alnorel.android.di.PerActivity;

@PerActivity
interface FindFriendsInFacebookComponent {

    void inject(FindFriendsInFacebookFragment fragment);
}
