/*
 * Immutable view data for one family invite row. The constructor throws IllegalArgumentException
 * for a null picture or username and for a cubeId of zero or less, so any built instance holds
 * non-null strings and a positive id. labelResId is stored unchecked.
 */
package com.alnorel.android.screens.notifications;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

public class FamilyInviteModel {

    @NonNull
    public final String profilePicture;

    @NonNull
    public final String username;

    @StringRes
    public final int labelResId;

    @IntRange(from = 1)
    public final int cubeId;

    public FamilyInviteModel(@StringRes int labelResId,
                              @IntRange(from = 1) int cubeId,
                              @NonNull String profilePicture,
                              @NonNull String username) {
        if (profilePicture == null) {
            throw new IllegalArgumentException("profilePicture shouldn't be null");
        }

        if (username == null) {
            throw new IllegalArgumentException("username shouldn't be null");
        }

        // Example: a cubeId of 0 or -5 throws, while a cubeId of 1 is accepted.
        if (cubeId <= 0) {
            throw new IllegalArgumentException("cubeId should be greater than 0");
        }

        this.profilePicture = profilePicture;
        this.username = username;
        this.labelResId = labelResId;
        this.cubeId = cubeId;
    }
}
