/*
 * Represents a contact entry as a UserModel that carries only a name, an email and an avatar URI
 * string, plus a mutable invite status. Getters for profile data a contact lacks throw
 * UnsupportedOperationException, so callers must not read them as they would for a server-backed
 * user.
 */
package com.alnorel.android.model;

import android.net.Uri;
import android.text.TextUtils;

import com.alnorel.android.screens.follow.FollowStatus;
import com.alnorel.android.screens.users.find.InviteStatus;

public final class ContactUserModel extends UserModel {

    /**
     * Starts at NONE and is changed directly by callers; equals does not look at it.
     */
    public InviteStatus inviteStatus = InviteStatus.NONE;

    public ContactUserModel(final String name, final String email, final Uri avatarUri) {
        // The id is fixed at -1 and the unused fields are null; a null avatarUri becomes an empty
        // string, not null.
        super(
                -1,
                null,
                name,
                email,
                null,
                null,
                avatarUri != null ? avatarUri.toString() : "",
                null
        );
    }

    @Override
    public final int getId() {
        throw new UnsupportedOperationException("ContactUserModel doesn't have id");
    }

    @Override
    public final String getUsername() {
        throw new UnsupportedOperationException("ContactUserModel doesn't have username");
    }

    @Override
    public final String getGender() {
        throw new UnsupportedOperationException("ContactUserModel doesn't have gender");
    }

    @Override
    public final String getCoverPhoto() {
        throw new UnsupportedOperationException("ContactUserModel doesn't have cover photo");
    }

    public final int getFollowedUsersCount() {
        throw new UnsupportedOperationException("ContactUserModel doesn't have followed users");
    }

    public final int getFollowersCount() {
        throw new UnsupportedOperationException("ContactUserModel doesn't have followers");
    }

    public final boolean isVerified() {
        throw new UnsupportedOperationException("ContactUserModel doesn't have verified field");
    }

    public final boolean isFeatured() {
        throw new UnsupportedOperationException("ContactUserModel doesn't have featured field");
    }

    /**
     * Two contacts are equal when both are ContactUserModel and their names match.
     * TextUtils.equals treats two null names as equal, and email and avatar are ignored.
     */
    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        return TextUtils.equals(getName(), ((UserModel) o).getName());
    }
}
