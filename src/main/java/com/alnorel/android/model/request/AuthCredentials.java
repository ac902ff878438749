/*
 * Builds the JSON body for the register, login and social-login calls, with a separate constructor
 * for each case. Each constructor rejects null or empty strings through TextUtils.isEmpty before
 * it stores anything, so a half-filled object is never created. Fields a constructor does not set
 * stay null.
 */
package com.alnorel.android.model.request;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

// this class represent request for /login and /register
@SuppressWarnings("unused")
public class AuthCredentials {

    public enum Type {
        EMAIL,
        FACEBOOK,
        GOOGLE
    }

    @SerializedName("name")
    private String name;

    @SerializedName("username")
    private String username;

    @SerializedName("email")
    private String email;

    @SerializedName("password")
    private String password;

    @SerializedName("access_token")
    private String accessToken;

    /**
     * Transient, so Gson leaves it out of the JSON; it records the sign-in kind on the client side
     * only.
     */
    public transient Type type;

    /**
     * Registration form: all four values are required, and they are checked in the order email,
     * password, username, name, so the first empty one decides the message.
     */
    public AuthCredentials(final String email, final String password, final String username, final String name) {
        if (TextUtils.isEmpty(email)) {
            throw new IllegalArgumentException("email shouldn't be empty");
        }
        if (TextUtils.isEmpty(password)) {
            throw new IllegalArgumentException("pass shouldn't be empty");
        }
        if (TextUtils.isEmpty(username)) {
            throw new IllegalArgumentException("username shouldn't be empty");
        }
        if (TextUtils.isEmpty(name)) {
            throw new IllegalArgumentException("name shouldn't be empty");
        }
        this.email = email;
        this.password = password;
        this.username = username;
        this.name = name;
    }

    /**
     * Email and password login, marked as Type.EMAIL.
     */
    public AuthCredentials(final String email, final String password) {
        if (TextUtils.isEmpty(email)) {
            throw new IllegalArgumentException("email shouldn't be empty");
        }
        if (TextUtils.isEmpty(password)) {
            throw new IllegalArgumentException("pass shouldn't be empty");
        }
        this.type = Type.EMAIL;
        this.email = email;
        this.password = password;
    }

    /**
     * Token-based login for any Type. The token is checked before the type, so an empty token with
     * a null type reports the token error.
     */
    public AuthCredentials(final Type type, final String accessToken) {
        if (TextUtils.isEmpty(accessToken)) {
            throw new IllegalArgumentException("facebookToken shouldn't be empty");
        }
        if (type == null) {
            throw new IllegalArgumentException("type shouldn't be null");
        }
        this.type = type;
        this.accessToken = accessToken;
    }
}
