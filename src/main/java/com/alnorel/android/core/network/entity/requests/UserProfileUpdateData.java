/*
 * Request body for profile updates, built in one of two shapes. The full constructor fills the
 * profile fields and leaves the timezone null. The timezone constructor fills only the timezone
 * and leaves the profile fields null.
 */
package com.alnorel.android.core.network.entity.requests;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class UserProfileUpdateData {

    @SerializedName("name")
    private String mName;
    @SerializedName("birthday")
    private String mBirthday;
    @SerializedName("location")
    private String mLocation;
    @SerializedName("username")
    private String mUserName;
    @SerializedName("gender")
    private String mGender;
    @SerializedName("phone")
    private String mPhoneNumber;
    @SerializedName("timezone")
    private String mTimezone;


    public UserProfileUpdateData(@Nullable String firstNameAndLastName, @NonNull String username, String gender,
                                 String birthday, String location, String phoneNumber) {

        // Only the username is checked, and only for emptiness; a null username throws a
        // NullPointerException here. The other arguments may be null.
        if (username.isEmpty()) {
            throw new IllegalArgumentException("UserName can't be empty");
        }
        mName = firstNameAndLastName;
        mBirthday = birthday;
        mLocation = location;
        mUserName = username;
        mGender = gender;
        mPhoneNumber = phoneNumber;
    }

    /**
     * The timezone is stored as given, with no check for null or format.
     */
    public UserProfileUpdateData(String timeZone) {
        mTimezone = timeZone;
    }

}
