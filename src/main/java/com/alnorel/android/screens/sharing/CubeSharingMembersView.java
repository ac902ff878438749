/*
 * Callbacks that a sharing-members screen implements: replace the member list shown, and report
 * that one member was removed.
 */
package com.alnorel.android.screens.sharing;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import com.alnorel.android.model.SharingMemberModel;
import com.alnorel.android.screens.ErrorHandlingView;

import java.util.List;

interface CubeSharingMembersView extends ErrorHandlingView {

    void showMembers(@NonNull List<SharingMemberModel> members);

    void onMemberRemoved (@IntRange(from = 1) int id);
}
