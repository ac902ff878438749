/*
 * Pairs a user profile with a relation status and relation type, each read by Gson from lower-case
 * JSON strings. Equality and hashing use only the user's id, so a set of members keeps one entry
 * per user even when status or type differ.
 */
package com.alnorel.android.model.entity.user;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class SharingMember {

    @SerializedName(value = "user")
    public BasicUserProfile user;

    @SerializedName(value = "relation_status")
    public Status relationStatus;

    @SerializedName(value = "relation_type")
    public Type relationType;

    @Keep
    public enum Status {

        @SerializedName(value = "pending")
        PENDING("pending"),

        @SerializedName(value = "accepted")
        ACCEPTED("accepted");

        private String mStatus;

        Status(String status) {
            this.mStatus = status;
        }
    }

    @Keep
    public enum Type {

        @SerializedName(value = "friend")
        FRIEND("friend"),

        @SerializedName(value = "family")
        FAMILY("family");

        private String mType;

        Type(String type) {
            this.mType = type;
        }
    }
    @Override
    public boolean equals(Object o) {
        // instanceof also rejects null; both members need a non-null user, because the id is read
        // without a check.
        if (!(o instanceof SharingMember)) return false;
        SharingMember sharingMember = (SharingMember) o;
        return sharingMember.user.getUserId() == this.user.getUserId();
    }

    @Override
    public int hashCode() {
        // Objects.hashCode on the boxed id returns the id itself, e.g. 42 gives 42, which matches
        // equals comparing ids only.
        return Objects.hashCode(this.user.getUserId());
    }
}
