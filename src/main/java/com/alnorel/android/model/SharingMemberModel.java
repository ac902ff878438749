package com.alnorel.android.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alnorel.android.core.network.entity.user.SharingMember;

/**
 * A sharing member as the screens show it: the member's user and the relation's status and type.
 */
public class SharingMemberModel {

    private final UserModel mUserModel;
    private final @Nullable SharingMember.Status mRelationStatus;
    private final @Nullable SharingMember.Type mRelationType;

    public SharingMemberModel(@NonNull UserModel userModel,
                              @Nullable SharingMember.Status relationStatus,
                              @Nullable SharingMember.Type relationType) {
        mUserModel = userModel;
        mRelationStatus = relationStatus;
        mRelationType = relationType;
    }

    @NonNull
    public UserModel getUserModel() {
        return mUserModel;
    }

    @Nullable
    public SharingMember.Status getRelationStatus() {
        return mRelationStatus;
    }

    @Nullable
    public SharingMember.Type getRelationType() {
        return mRelationType;
    }

    @Override
    public boolean equals(Object obj) {
        // Like SharingMember: two members are the same when their users have the same ID.
        return obj instanceof SharingMemberModel
                && ((SharingMemberModel) obj).mUserModel.getId() == mUserModel.getId();
    }

    @Override
    public int hashCode() {
        return mUserModel.getId();
    }
}
