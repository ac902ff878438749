/*
 * Maps feed BaseUserProfile entities to BaseUserModel by copying id, username, name and profile
 * picture straight across in constructor order, for one profile or for a list. Both overloads
 * reject null with IllegalArgumentException despite the @NonNull annotations.
 */
package com.alnorel.android.model;

import androidx.annotation.NonNull;

import com.alnorel.android.model.Mapper;
import com.alnorel.android.core.network.entity.feed.BaseUserProfile;

import java.util.ArrayList;
import java.util.List;

class BaseUserModelMapper implements Mapper<BaseUserProfile, BaseUserModel> {

    @Override
    @NonNull
    public BaseUserModel transform(@NonNull BaseUserProfile baseUserProfile) {
        if (baseUserProfile == null) {
            throw new IllegalArgumentException("BaseUserProfile can't be null");
        }

        return new BaseUserModel(
                baseUserProfile.getId(),
                baseUserProfile.getUsername(),
                baseUserProfile.getName(),
                baseUserProfile.getProfilePicture()
        );
    }

    @NonNull
    @Override
    public List<BaseUserModel> transform(@NonNull List<BaseUserProfile> baseUserProfileList) {
        if (baseUserProfileList == null) {
            throw new IllegalArgumentException("BaseUserProfile collections can't be null");
        }

        List<BaseUserModel> result = new ArrayList<>(baseUserProfileList.size());

        for (BaseUserProfile baseUserProfile : baseUserProfileList) {
            // Reuses the single-item overload, so a null element in the list also throws, and the
            // result keeps the input order.
            result.add(transform(baseUserProfile));
        }

        return result;
    }
}
