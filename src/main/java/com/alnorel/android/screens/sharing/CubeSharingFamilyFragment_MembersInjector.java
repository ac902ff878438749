package com.alnorel.android.screens.sharing;

import com.symetec.j66;

public final class CubeSharingFamilyFragment_MembersInjector implements j66<CubeSharingFamilyFragment> {
    /**
     * Casts the supplied object. Anything other than a family presenter fails with
     * ClassCastException.
     */
    public static void injectPresenter(CubeSharingFamilyFragment cubeSharingFamilyFragment, Object obj) {
        cubeSharingFamilyFragment.presenter = (CubeSharingFamilyContract.Presenter) obj;
    }
}
