/*
 * Defines how the add-member screen and its presenter talk. The presenter is configured with a
 * cube id and member type, loads the cube, searches users by name, and adds a chosen receiver. The
 * view answers with result lists, per-account pending marks, and the error display it inherits
 * from ErrorHandlingView.
 */
package com.alnorel.android.screens.sharing;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import com.alnorel.android.model.types.CubeMemberType;
import com.alnorel.android.screens.ErrorHandlingView;
import com.alnorel.android.screens.IPresenter;

import java.util.List;

interface AddSharingMemberContract {
    interface View extends ErrorHandlingView {

        void showSearchResults(@NonNull List<com.alnorel.android.screens.sharing.SearchUserModel> searchResults);

        void showMemberPending(@IntRange(from = 1) int accountId);
    }

    interface Presenter extends IPresenter<AddSharingMemberContract.View> {

        void configure(@IntRange(from = 1) long cubeId, @NonNull CubeMemberType memberType);

        void loadPersonaCube();

        void searchUsers(@NonNull String name);

        void addCubeMember(@NonNull CubeMemberType memberType, @IntRange(from = 1) int receiverId);
    }
}
