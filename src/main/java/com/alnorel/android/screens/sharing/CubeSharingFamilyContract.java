/*
 * Presenter and view pair for the family sharing members screen. The presenter handles member
 * removal, refresh, adding members and member clicks, and reports whether adding is allowed.
 */
package com.alnorel.android.screens.sharing;

import androidx.annotation.IntRange;

import com.alnorel.android.screens.IPresenter;

public interface CubeSharingFamilyContract {

    interface Presenter extends IPresenter<View> {

        void removeMember(@IntRange(from = 1) long userId);

        void onRefresh();

        void onAddMemberClicked();

        void onMemberClicked(@IntRange(from = 1) int memberId);

        boolean canAddMember();
    }

    interface View extends CubeSharingMembersView {

    }
}
