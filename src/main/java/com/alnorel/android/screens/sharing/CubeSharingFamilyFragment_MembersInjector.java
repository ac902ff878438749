/*
 * Assigns the presenter field of a family fragment from an untyped object by casting it to the
 * contract's Presenter type.
 */
package com.alnorel.android.screens.sharing;


public final class CubeSharingFamilyFragment_MembersInjector {
    public static void injectPresenter(CubeSharingFamilyFragment cubeSharingFamilyFragment, Object obj) {
        cubeSharingFamilyFragment.presenter = (CubeSharingFamilyContract.Presenter) obj;
    }
}
