package com.alnorel.android.model;

import androidx.annotation.NonNull;

import com.alnorel.android.model.entity.user.BasicUserProfile;
import com.alnorel.android.screens.follow.FollowStatus;

/**
 * Maps the old API's user profile to a UserModel, with the follow status its outgoing status names.
 */
public class BasicUserModelMapper extends BaseMapper<BasicUserProfile, UserModel> {

    @NonNull
    @Override
    public UserModel transform(@NonNull BasicUserProfile source) {
        UserModel model = new UserModel(source.getUserId(), source.getUsername(), source.getName(),
                source.getEmail(), null, source.getGender(), source.getProfilePicture(), source.getCoverPhoto());
        model.followStatus = FollowStatus.fromValue(source.getOutgoingStatus());
        return model;
    }
}
