/*
 * Models one member of a sharing relation as read from JSON with Gson: the member's user profile
 * plus the relation's status and type. Equality and hashing both key on the profile's ID, so two
 * members with the same user ID count as equal whatever their status or type.
 */
package com.alnorel.android.core.network.entity.user;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * A sharing member: the user's profile and the relation's status and type.
 */
public class SharingMember {

    /**
     * Member's relation Status
     */
    @Keep
    public enum Status {
        @SerializedName("pending")
        PENDING("pending"),
        @SerializedName("active")
        ACTIVE("active");

        private final String mStatus;

        Status(String status) {
            mStatus = status;
        }
    }

    /**
     * Member's relation Type
     */
    @Keep
    public enum Type {
        @SerializedName("friend")
        FRIEND("friend"),
        @SerializedName("family")
        FAMILY("family");

        private final String mType;

        Type(String type) {
            mType = type;
        }
    }

    @SerializedName("user")
    private UserProfile mUserProfile;

    @SerializedName("relation_status")
    private Status mRelationStatus;
    @SerializedName("relation_type")
    private Type mRelationType;

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof SharingMember)) {
            return false;
        }
        // Expects both members to have a profile set, since getId is called on each side.
        return ((SharingMember) obj).getUserProfile().getId() == getUserProfile().getId();
    }

    @Override
    public int hashCode() {
        UserProfile profile = getUserProfile();
        // A member without a profile hashes to 0; otherwise the hash comes from the profile ID,
        // consistent with equals.
        return profile == null ? 0 : Objects.hashCode(profile.getId());
    }

    public Status getRelationStatus() {
        return mRelationStatus;
    }

    public Type getRelationType() {
        return mRelationType;
    }

    public UserProfile getUserProfile() {
        return mUserProfile;
    }
}
