/*
 * Invite states a user row can show, each pairing a string resource for its label with a
 * color-selector resource.
 */
package com.alnorel.android.screens.users.find;

import com.alnorel.android.R;

public enum InviteStatus {
    NONE(R.string.invite, R.color.selector_follow),
    INVITED(R.string.invited, R.color.selector_following);

    final int textResId;
    final int colorResId;

    InviteStatus(int textResId, int colorResId) {
        this.textResId = textResId;
        this.colorResId = colorResId;
    }
}
