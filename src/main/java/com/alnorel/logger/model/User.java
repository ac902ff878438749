package com.alnorel.logger.model;

import androidx.annotation.NonNull;

import com.hl.symetec.eq6;

/**
 * User record. name and email are required; id is not checked.
 */
public class User {

    @eq6("id")
    private int mId;

    @eq6("name")
    private String mName;

    @eq6("email")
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
        // The output contains the name and email, so printing a User exposes both.
        return new StringBuilder()
                .append("User{mId=").append(mId)
                .append(", mName='").append(mName)
                .append("', mEmail='").append(mEmail).append('\'')
                .append('}').toString();
    }
}
