/*
 * Converts network UserProfile entities into UserModel objects field by field. The list form keeps
 * input order and routes each element through the single-item form. A null argument, or a null
 * element inside a list, throws IllegalArgumentException.
 */
package com.alnorel.android.model;

import androidx.annotation.NonNull;

import com.alnorel.android.model.Mapper;
import com.alnorel.android.core.network.entity.user.UserProfile;

import java.util.ArrayList;
import java.util.List;

public class UserModelMapper implements Mapper<UserProfile, UserModel> {

    private static final String FOLLOWING_VALUE = "following";

    @NonNull
    @Override
    public UserModel transform(@NonNull UserProfile source) {
        if (source == null) {
            throw new IllegalArgumentException("UserProfile can't be null");
        }

        // The arguments follow the UserModel constructor order, so username is passed before name.
        // Swapping the two would compile but would store each value in the other field.
        return new UserModel(
                source.getId(),
                source.getUsername(),
                source.getName(),
                source.getEmail(),
                source.getPhoneNumber(),
                source.getGender(),
                source.getProfilePicture(),
                source.getCoverPhoto()
        );
    }

    @NonNull
    @Override
    public List<UserModel> transform(@NonNull List<UserProfile> sourceList) {
        if (sourceList == null) {
            throw new IllegalArgumentException("UserProfile collection can't be null");
        }

        // The list is presized because exactly one model is produced per profile.
        List<UserModel> models = new ArrayList<>(sourceList.size());
        for (UserProfile profile : sourceList) {
            models.add(transform(profile));
        }

        return models;
    }
}
