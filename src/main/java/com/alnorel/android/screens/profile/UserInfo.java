/*
 * Bundles a user profile with that user's pets in one object; both fields are final and the
 * constructor takes both as non-null.
 */
package com.alnorel.android.screens.profile;

import androidx.annotation.NonNull;

import com.alnorel.android.core.network.entity.user.UserProfile;
import com.alnorel.android.model.PetModel;

import java.util.List;

public class UserInfo {
    public final UserProfile profile;
    public final List<PetModel> pets;

    public UserInfo(@NonNull final UserProfile profile, @NonNull final List<PetModel> pets) {
        this.profile = profile;
        this.pets = pets;
    }
}
