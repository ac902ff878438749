/*
 * User identity (numeric id, name and email) serialized as id, name and email; name and email must
 * be non-null, and the id is stored unchecked.
 */
package com.alnorel.logger.model;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

public class User {

    @SerializedName("id")
    private int mId;

    @SerializedName("name")
    private String mName;

    @SerializedName("email")
    private String mEmail;

    public User(int id, @NonNull String name, @NonNull String email) {
        if (name == null) {
            throw new IllegalArgumentException("name can't be null");
        }

        if (email == null) {
            throw new IllegalArgumentException("email can't be null");
        }

        mId = id;
        mName = name;
        mEmail = email;
    }

    public String getEmail() {
        return mEmail;
    }

    public int getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    @Override
    public String toString() {
        // Name and email are wrapped in single quotes.
        return new StringBuilder()
                .append("User{mId=").append(mId)
                .append(", mName='").append(mName)
                .append("', mEmail='").append(mEmail).append('\'')
                .append('}').toString();
    }
}
