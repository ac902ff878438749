/*
 * Extends the basic profile with location, birthday, password, visibility, terms and id fields,
 * filled by Gson or by the nested Builder. The inherited getters are redeclared final,
 * getBirthdayCalendar turns the yyyy-MM-dd birthday string into a Calendar, and toString logs a
 * subset of fields. Builder holds values that build() copies onto a fresh instance.
 */
package com.alnorel.android.model.entity.user;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.alnorel.android.logging.LogScopes;
import com.alnorel.logger.Logger;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Inherits equals and hashCode, so two UserProfile objects that differ only in fields declared
 * here compare equal and hash alike.
 */
public class UserProfile extends BasicUserProfile implements Serializable {

    @SerializedName(value = "location")
    public String location;

    @SerializedName(value = "birthday")
    public String birthday;

    @SerializedName(value = "has_password")
    private boolean hasPassword;

    @SerializedName(value = "is_public")
    private boolean isPublic;

    @SerializedName(value = "agreed_with_last_terms")
    public boolean agreedWithLastTerms;

    @SerializedName(value = "alnorel_id")
    private long alnorelId;

    /**
     * These overrides return the same protected fields as the parent; final keeps any further
     * subclass from changing them.
     */
    @Override
    public final int getUserId() {
        return userId;
    }

    @Override
    public final String getUsername() {
        return username;
    }

    @Override
    public final String getName() {
        return name;
    }

    /**
     * Returns null both when birthday is null or "" and when it fails to parse, so callers can't
     * tell a missing date from a bad one.
     */
    public final Calendar getBirthdayCalendar() {
        if (TextUtils.isEmpty(birthday)) {
            return null;
        }
        try {
            final Calendar calendar = Calendar.getInstance();
            // A new SimpleDateFormat on each call means no instance is shared across threads. The
            // format is lenient and uses the default time zone: "1990-05-17" gives midnight local
            // time on that day, "1990-13-01" rolls over to 1991-01-01, and text after a valid
            // date, as in "1990-05-17T10:00", is ignored.
            calendar.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(birthday));
            return calendar;
        } catch (NullPointerException | ParseException exception) {
            // Logs the failure under the UserProfileFactory tag and then returns null instead of
            // rethrowing.
            Logger.error(
                    LogScopes.GENERAL,
                    "UserProfileFactory",
                    "Fail to parse user birthday date",
                    exception
            );
            return null;
        }
    }

    @Override
    public final int getFollowersCount() {
        return followersCount;
    }

    @Override
    public final int getFollowedUsersCount() {
        return followedUsersCount;
    }

    @Override
    public final boolean isVerified() {
        return verified;
    }

    @Override
    public final String getProfilePicture() {
        return profilePicture;
    }

    @Override
    public final String getCoverPhoto() {
        return coverPhoto;
    }

    @Override
    public final String getGender() {
        return gender;
    }

    /**
     * Leaves out email, outgoingStatus, webLink, isPublic and alnorelId.
     */
    @Override
    public String toString() {
        // Output starts with UserProfileFactory rather than the class name, which matters when
        // searching logs.
        return "UserProfileFactory{"
                + "id=" + userId
                + ", username='" + username + '\''
                + ", name='" + name + '\''
                + ", location='" + location + '\''
                + ", birthday='" + birthday + '\''
                + ", profilePicture='" + profilePicture + '\''
                + ", coverPhoto='" + coverPhoto + '\''
                + ", gender='" + gender + '\''
                + ", followersCount=" + followersCount
                + ", followedUsersCount=" + followedUsersCount
                + ", isVerified=" + verified
                + ", isFeatured=" + featured
                + ", isTermsAccepted=" + agreedWithLastTerms
                + ", hasPassword=" + hasPassword
                + "}";
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Each build() creates a new UserProfile, so one builder can produce several independent
     * profiles; webLink has no builder field, so built profiles return null from getWebLink.
     */
    public static final class Builder {
        public int userId;
        public String email;
        public String username;
        public String name;
        public String gender;
        public String profilePicture;
        public String coverPhoto;
        public int followersCount;
        public int followedUsersCount;
        public boolean verified;
        public boolean featured;
        public String outgoingStatus;
        private String location;
        private String birthday;
        private boolean hasPassword;
        private boolean isPublic;
        private long alnorelId;
        private boolean agreedWithLastTerms;

        public Builder() {

        }

        /**
         * Copies every builder value, so unset ints and longs arrive as 0, booleans as false and
         * strings as null.
         */
        public final UserProfile build() {
            final UserProfile userProfile = new UserProfile();
            userProfile.userId = userId;
            userProfile.name = name;
            userProfile.email = email;
            userProfile.username = username;
            userProfile.gender = gender;
            userProfile.profilePicture = profilePicture;
            userProfile.coverPhoto = coverPhoto;
            userProfile.followersCount = followersCount;
            userProfile.followedUsersCount = followedUsersCount;
            userProfile.verified = verified;
            userProfile.featured = featured;
            userProfile.outgoingStatus = outgoingStatus;
            userProfile.birthday = birthday;
            userProfile.location = location;
            userProfile.hasPassword = hasPassword;
            userProfile.isPublic = isPublic;
            userProfile.agreedWithLastTerms = agreedWithLastTerms;
            userProfile.alnorelId = alnorelId;
            return userProfile;
        }
    }
}
