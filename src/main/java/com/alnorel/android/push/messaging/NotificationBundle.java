/*
 * Immutable holder of the three values needed to show one notification: its numeric id, an
 * optional tag and the built Notification.
 */
package com.alnorel.android.push.messaging;

import android.app.Notification;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class NotificationBundle {
    private final long mId;
    private final Notification mNotification;

    /**
     * The tag may be null; no default value is substituted for it.
     */
    @Nullable
    private final String mTag;

    public NotificationBundle(long id,
                              @Nullable String tag,
                              @NonNull Notification notification) {
        mId = id;
        mNotification = notification;
        mTag = tag;
    }

    public long getId() {
        return mId;
    }

    public Notification getNotification() {
        return mNotification;
    }

    @Nullable
    public String getTag() {
        return mTag;
    }
}
