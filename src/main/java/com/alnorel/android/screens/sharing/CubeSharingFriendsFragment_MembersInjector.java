package com.alnorel.android.screens.sharing;

import com.symetec.j66;

public final class CubeSharingFriendsFragment_MembersInjector implements j66<CubeSharingFriendsFragment> {
    /**
     * Assigns the package-private field. An object of any other type fails the cast with
     * ClassCastException.
     */
    public static void injectPresenter(CubeSharingFriendsFragment cubeSharingFriendsFragment, Object obj) {
        cubeSharingFriendsFragment.presenter = (CubeSharingFriendsContract.Presenter) obj;
    }
}
