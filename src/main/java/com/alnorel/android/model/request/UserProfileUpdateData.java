/*
 * Carries the user's profile edits (name, username, gender, birthday, location) as a JSON request
 * body.
 */
package com.alnorel.android.model.request;

import com.google.gson.annotations.SerializedName;

public class UserProfileUpdateData {

    @SerializedName("name")
    private String name;

    @SerializedName("birthday")
    private String birthday;

    @SerializedName("location")
    private String location;

    @SerializedName("username")
    private String username;

    @SerializedName("gender")
    private String gender;

    /**
     * The parameter order is name, userName, gender, birthday, location. The fields are assigned
     * from it by name, so a positional mix-up at the call site goes undetected.
     */
    public UserProfileUpdateData(final String name,
                                 final String userName,
                                 final String userGender,
                                 final String userBirthDay,
                                 final String userLocation) {
        // Only name and username are checked, via String.isEmpty, so null for either throws
        // NullPointerException. Gender, birthday and location may be null or empty.
        if (name.isEmpty()) {
            throw new IllegalArgumentException("Name can't be empty");
        }
        if (userName.isEmpty()) {
            throw new IllegalArgumentException("UserName can't be empty");
        }
        this.name = name;
        this.birthday = userBirthDay;
        this.location = userLocation;
        this.username = userName;
        this.gender = userGender;
    }
}
