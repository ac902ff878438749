/*
 * Notification categories, each tied to a string resource id that gives its display label through
 * getLabelId().
 */
package com.alnorel.android.model;

import androidx.annotation.StringRes;

import com.alnorel.android.R;

public enum NotificationType {
    play(R.string.notification_types_label_play),
    invitedAsFriend(R.string.notification_types_label_invite_friend),
    invitedAsFamily(R.string.notification_types_label_invite_family),
    firmwareUpdated(R.string.notification_types_label_firmware_update);

    private int mLabelId;

    NotificationType(@StringRes int labelId) {
        mLabelId = labelId;
    }

    @StringRes
    public int getLabelId() {
        return mLabelId;
    }
}
