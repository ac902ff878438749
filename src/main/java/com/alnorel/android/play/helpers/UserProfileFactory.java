/*
 * Builds a UserProfile from a UserModel by copying its identity, contact and picture fields,
 * passing true in the sixth position and null for the last four arguments.
 */
package com.alnorel.android.play.helpers;

import androidx.annotation.NonNull;

import com.alnorel.android.core.network.entity.user.UserProfile;
import com.alnorel.android.model.UserModel;

public class UserProfileFactory {

    @NonNull
    public static UserProfile createFromModel(@NonNull final UserModel userModel) {
        // @NonNull is not enforced at runtime, so a null model is rejected here instead of failing
        // inside the getters.
        if (userModel == null) {
            throw new IllegalArgumentException("userModel shouldn't be null");
        }
        return new UserProfile(
                userModel.getId(),
                userModel.getEmail(),
                userModel.getUsername(),
                userModel.getName(),
                userModel.getPhoneNumber(),
                true,
                userModel.getGender(),
                userModel.getProfilePicture(),
                userModel.getCoverPhoto(),
                null,
                null,
                null,
                null
        );
    }
}
