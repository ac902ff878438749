/*
 * Per-activity injector that fills the contacts tab fragment's dependencies.
 */
package com.alnorel.android.screens.users.find;

import com.alnorel.android.di.PerActivity;

@PerActivity
interface FindFriendsInContactsComponent {

    void inject(FindFriendsInContactsFragment fragment);
}
