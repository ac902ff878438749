/*
 * Assigns the injected presenter to the fragment's package-private field, casting it from Object
 * to the contract's Presenter type.
 */
package com.alnorel.android.screens.sharing;


public final class CubeSharingMainFragment_MembersInjector {
    public static void injectPresenter(CubeSharingMainFragment cubeSharingMainFragment, Object presenter) {
        cubeSharingMainFragment.presenter = (CubeSharingMainContract.Presenter) presenter;
    }
}
