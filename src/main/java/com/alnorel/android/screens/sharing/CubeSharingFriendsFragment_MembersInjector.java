/*
 * Assigns the presenter field of a friends fragment from an untyped object by casting it to the
 * friends contract's Presenter type.
 */
package com.alnorel.android.screens.sharing;


public final class CubeSharingFriendsFragment_MembersInjector {
    public static void injectPresenter(CubeSharingFriendsFragment cubeSharingFriendsFragment, Object obj) {
        cubeSharingFriendsFragment.presenter = (CubeSharingFriendsContract.Presenter) obj;
    }
}
