/*
 * Holds the credentials sent for email login, social-network login or sign-up, and Gson maps each
 * field to the JSON key in its annotation. Each constructor checks the arguments its flow requires
 * and fills only that flow's fields, leaving the rest null. The email and social constructors also
 * record the flow in a transient type that Gson does not write. Linked accounts can be added
 * afterwards with setLinkedAccount.
 */
package com.alnorel.android.core.network.entity;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.LinkedList;
import java.util.List;

public class AuthCredentials {

    @SerializedName("email")
    private String mEmail;

    @SerializedName("password")
    private String mPassword;

    @SerializedName("username")
    private String mUsername;

    @SerializedName("name")
    private String mName;

    @SerializedName("phone")
    private String mPhoneNumber;

    @SerializedName("access_token")
    private String mSocialAccessToken;

    /**
     * Stays null until the first setLinkedAccount call with both arguments, so credentials without
     * links carry no list, and Gson's default settings omit the key.
     */
    @SerializedName("account_linking")
    private List<LinkedAccount> mLinkedAccounts;

    /**
     * Marked transient and has no @SerializedName, unlike the other fields. The sign-up constructor
     * never assigns it, so getType returns null for sign-up credentials.
     */
    private transient Type mType;

    /**
     * Basic auth
     */
    public AuthCredentials(@NonNull String email, @NonNull String pass) {
        // TextUtils.isEmpty is true for null as well as for zero-length text, so the @NonNull
        // annotations are also enforced at runtime here.
        if (TextUtils.isEmpty(email)) {
            throw new IllegalArgumentException("email shouldn't be empty");
        }
        if (TextUtils.isEmpty(pass)) {
            throw new IllegalArgumentException("pass shouldn't be empty");
        }
        mType = Type.EMAIL;
        mEmail = email;
        mPassword = pass;
    }

    /**
     * Social network's auth
     */
    public AuthCredentials(@NonNull Type type, @NonNull String socialAccessToken) {
        // The token is checked before the type, so a call where both are missing reports the
        // token.
        if (TextUtils.isEmpty(socialAccessToken)) {
            throw new IllegalArgumentException("facebookToken shouldn't be empty");
        }
        if (type == null) {
            throw new IllegalArgumentException("type shouldn't be null");
        }
        mType = type;
        mSocialAccessToken = socialAccessToken;
    }

    /**
     * Auth credentials for the sign-up process
     */
    public AuthCredentials(@NonNull String email,
                           @NonNull String pass,
                           @NonNull String username,
                           @NonNull String name,
                           @Nullable String phoneNumber) {
        if (TextUtils.isEmpty(email)) {
            throw new IllegalArgumentException("email shouldn't be empty");
        }
        if (TextUtils.isEmpty(pass)) {
            throw new IllegalArgumentException("pass shouldn't be empty");
        }
        if (TextUtils.isEmpty(username)) {
            throw new IllegalArgumentException("username shouldn't be empty");
        }
        if (TextUtils.isEmpty(name)) {
            throw new IllegalArgumentException("name shouldn't be empty");
        }
        mEmail = email;
        mPassword = pass;
        mUsername = username;
        mName = name;
        // The phone number is optional and is stored as given, including null.
        mPhoneNumber = phoneNumber;
    }

    public String getSocialAccessToken() {
        return mSocialAccessToken;
    }

    public Type getType() {
        return mType;
    }

    /**
     * A call where either argument is null is ignored without error. Each valid call appends a new
     * entry, so passing the same pair twice stores it twice.
     */
    public void setLinkedAccount(@Nullable String platform, @Nullable String accountId) {
        if (platform != null && accountId != null) {
            if (mLinkedAccounts == null) {
                mLinkedAccounts = new LinkedList<>();
            }
            final LinkedAccount linkedAccount = new LinkedAccount(platform, accountId);
            mLinkedAccounts.add(linkedAccount);
        }
    }

    public enum Type {
        EMAIL, FACEBOOK, GOOGLE;
    }
}
