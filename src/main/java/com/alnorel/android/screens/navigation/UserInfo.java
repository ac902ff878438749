/*
 * Pairs a user profile with that user's pet list; both references are stored as passed, with no
 * copy and no null check.
 */
package com.alnorel.android.screens.navigation;

import com.alnorel.android.model.PetModel;
import com.alnorel.android.model.entity.user.UserProfile;

import java.util.List;

class UserInfo {

    final UserProfile userProfile;
    final List<PetModel> pets;

    UserInfo(UserProfile user, List<PetModel> pets) {
        this.userProfile = user;
        this.pets = pets;
    }
}
