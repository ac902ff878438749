/*
 * Groups the contacts tab's view and presenter contracts; the view adds retry support to
 * FindFriendsView.
 */
package com.alnorel.android.screens.users.find;

import com.alnorel.android.screens.IPresenter;
import com.alnorel.android.screens.RetriableView;

interface FindFriendsInContactsContact {
    interface View extends RetriableView, FindFriendsView {
    }

    interface Presenter extends IPresenter<View>, FindFriendsPresenter {
    }
}
