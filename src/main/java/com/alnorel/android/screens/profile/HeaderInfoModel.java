/*
 * Holds what a profile header shows: the user profile, the follow status and the user's pets.
 */
package com.alnorel.android.screens.profile;

import com.alnorel.android.model.PetModel;
import com.alnorel.android.model.entity.user.UserProfile;
import com.alnorel.android.screens.follow.FollowStatus;

import java.util.List;

class HeaderInfoModel {
  final UserProfile userProfile;
  final FollowStatus followStatus;
  final List<PetModel> pets;

  HeaderInfoModel(UserProfile userProfile, FollowStatus followStatus, List<PetModel> pets) {
    // Only the profile is required. followStatus and pets may be null, and the own-profile header
    // always passes a null status.
    if (userProfile == null) {
      throw new IllegalArgumentException("userProfile shouldn't be null");
    }
    this.userProfile = userProfile;
    this.followStatus = followStatus;
    this.pets = pets;
  }
}
