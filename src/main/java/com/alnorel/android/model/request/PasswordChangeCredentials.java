/*
 * Holds the current and new passwords for a password-change request. Both must be non-empty, and
 * they are not compared with each other.
 */
package com.alnorel.android.model.request;

import com.google.gson.annotations.SerializedName;

public class PasswordChangeCredentials {

    @SerializedName("current_password")
    private String currentPassword;

    @SerializedName("new_password")
    private String newPassword;

    public PasswordChangeCredentials(final String currentPassword, final String newPassword) {
        // Calls isEmpty directly, so a null argument throws NullPointerException instead of
        // IllegalArgumentException.
        if (currentPassword.isEmpty()) {
            throw new IllegalArgumentException("Old password can't be empty");
        }
        if (newPassword.isEmpty()) {
            throw new IllegalArgumentException("New password can't be empty");
        }
        this.currentPassword = currentPassword;
        this.newPassword = newPassword;
    }
}
