/*
 * Request body carrying the current password and the new password for a password change.
 */
package com.alnorel.android.core.network.entity.requests;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

public class PasswordChangeCredentials {

    @SerializedName("current_password")
    private String mOldPassword;
    @SerializedName("new_password")
    private String mNewPassword;

    /**
     * Empty strings are rejected; a null argument fails first with a NullPointerException from
     * isEmpty. Nothing here checks that the two passwords differ.
     */
    public PasswordChangeCredentials(@NonNull String currentPassword, @NonNull String newPassword) {
        if (currentPassword.isEmpty()) {
            throw new IllegalArgumentException("Old password can't be empty");
        }
        if (newPassword.isEmpty()) {
            throw new IllegalArgumentException("New password can't be empty");
        }
        mOldPassword = currentPassword;
        mNewPassword = newPassword;
    }

}
