/*
 * Wraps a username as {"username": ...} for the password-reset and username-check calls. It has no
 * validation, so null or empty values are stored as given.
 */
package com.alnorel.android.model.request;

import com.google.gson.annotations.SerializedName;

public class UserName {

    @SerializedName("username")
    String username;

    public UserName(final String username) {
        this.username = username;
    }
}
