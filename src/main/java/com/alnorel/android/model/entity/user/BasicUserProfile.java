/*
 * Holds a user's profile as Gson reads it from snake_case JSON keys, exposing protected fields
 * through getters while letting subclasses and same-package code such as UserProfile.Builder write
 * them directly. Only the profile picture, cover photo and outgoing status have setters. equals
 * and hashCode use all thirteen fields, so two instances match only when every field matches, and
 * Serializable lets instances pass through Java serialization.
 */
package com.alnorel.android.model.entity.user;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BasicUserProfile implements Serializable {

    /**
     * Gson leaves a primitive at its default when the key is missing, so an absent id reads as 0,
     * as do the two counts below.
     */
    @SerializedName(value = "id")
    protected int userId;

    @SerializedName(value = "email")
    protected String email;

    @SerializedName(value = "username")
    protected String username;

    @SerializedName(value = "name")
    protected String name;

    @SerializedName(value = "gender")
    protected String gender;

    @SerializedName(value = "profile_picture")
    protected String profilePicture;

    @SerializedName(value = "cover_photo")
    protected String coverPhoto;

    @SerializedName(value = "followers_count")
    protected int followersCount;

    @SerializedName(value = "followed_users_count")
    protected int followedUsersCount;

    /**
     * The JSON key is_verified maps to verified and is read through isVerified; is_featured works
     * the same way through isFeatured.
     */
    @SerializedName(value = "is_verified")
    protected boolean verified;

    @SerializedName(value = "is_featured")
    protected boolean featured;

    @SerializedName(value = "outgoing_status")
    protected String outgoingStatus;

    @SerializedName(value = "web_link")
    protected String webLink;

    public int getUserId() {
        return userId;
    }

    public String getUsername() {
        return username;
    }

    public String getName() {
        return name;
    }

    public final String getEmail() {
        return email;
    }

    public String getGender() {
        return gender;
    }

    public String getProfilePicture() {
        return profilePicture;
    }

    /**
     * Changes a field that hashCode uses, so calling it on a profile already held in a HashSet or
     * used as a HashMap key leaves that entry under its old hash, where lookups miss it;
     * setCoverPhoto and setOutgoingStatus behave the same way.
     */
    public final void setProfilePicture(String profilePicture) {
        this.profilePicture = profilePicture;
    }

    public String getCoverPhoto() {
        return coverPhoto;
    }

    public final void setCoverPhoto(String coverPhoto) {
        this.coverPhoto = coverPhoto;
    }

    public int getFollowersCount() {
        return followersCount;
    }

    public int getFollowedUsersCount() {
        return followedUsersCount;
    }

    public boolean isVerified() {
        return verified;
    }

    /**
     * Final, as are getEmail, getOutgoingStatus and getWebLink, so no subclass can change what
     * they return; UserProfile overrides every non-final getter here.
     */
    public final boolean isFeatured() {
        return featured;
    }

    public final String getOutgoingStatus() {
        return outgoingStatus;
    }

    public final void setOutgoingStatus(String outgoingStatus) {
        this.outgoingStatus = outgoingStatus;
    }

    public final String getWebLink() {
        return webLink;
    }

    @Override
    public String toString() {
        // Labels carry an m prefix, and userId appears as mId, so they don't match the field
        // names; the output includes email.
        return "BasicUserProfile{" +
                "mId=" + userId +
                ", mEmail='" + email + '\'' +
                ", mUsername='" + username + '\'' +
                ", mName='" + name + '\'' +
                ", mGender='" + gender + '\'' +
                ", mProfilePicture='" + profilePicture + '\'' +
                ", mCoverPhoto='" + coverPhoto + '\'' +
                ", mFollowersCount=" + followersCount +
                ", mFollowedUsersCount=" + followedUsersCount +
                ", mVerified=" + verified +
                ", mFeatured=" + featured +
                ", mOutgoingStatus='" + outgoingStatus + '\'' +
                ", mWebLink='" + webLink + '\'' +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass rather than using instanceof means a subclass instance such as a
        // UserProfile never equals a BasicUserProfile, even with identical fields.
        if (o == null || getClass() != o.getClass()) return false;

        BasicUserProfile that = (BasicUserProfile) o;

        if (userId != that.userId) return false;
        if (followersCount != that.followersCount) return false;
        if (followedUsersCount != that.followedUsersCount) return false;
        if (verified != that.verified) return false;
        if (featured != that.featured) return false;
        // Null-safe string check: two nulls match, but null against "" does not; the same pattern
        // repeats for each string field.
        if (username != null ? !username.equals(that.username) : that.username != null)
            return false;
        if (name != null ? !name.equals(that.name) : that.name != null) return false;
        if (email != null ? !email.equals(that.email) : that.email != null) return false;
        if (gender != null ? !gender.equals(that.gender) : that.gender != null) return false;
        if (profilePicture != null ? !profilePicture.equals(that.profilePicture) : that.profilePicture != null)
            return false;
        if (coverPhoto != null ? !coverPhoto.equals(that.coverPhoto) : that.coverPhoto != null)
            return false;
        if (webLink != null ? !webLink.equals(that.webLink) : that.webLink != null) return false;
        return outgoingStatus != null ? outgoingStatus.equals(that.outgoingStatus) : that.outgoingStatus == null;

    }

    @Override
    public int hashCode() {
        // Folds each field into result by multiplying by 31 and adding the field's hash, with null
        // counted as 0; e.g. userId 7 with a null username gives 31*7+0 = 217 after the next line,
        // and int overflow simply wraps.
        int result = userId;
        result = 31 * result + (username != null ? username.hashCode() : 0);
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (email != null ? email.hashCode() : 0);
        result = 31 * result + (gender != null ? gender.hashCode() : 0);
        result = 31 * result + (profilePicture != null ? profilePicture.hashCode() : 0);
        result = 31 * result + (coverPhoto != null ? coverPhoto.hashCode() : 0);
        result = 31 * result + followersCount;
        result = 31 * result + followedUsersCount;
        // Booleans add 1 or 0 rather than Boolean.hashCode values, which is consistent because
        // equals compares the same fields.
        result = 31 * result + (verified ? 1 : 0);
        result = 31 * result + (featured ? 1 : 0);
        result = 31 * result + (outgoingStatus != null ? outgoingStatus.hashCode() : 0);
        result = 31 * result + (webLink != null ? webLink.hashCode() : 0);
        return result;
    }
}
