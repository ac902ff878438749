/*
 * Holds one notification parsed by Gson: its id, seen flag and linked feed Activity, plus a label
 * string guarded by setLabel.
 */
package com.alnorel.android.model.entity.notifications;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.alnorel.android.model.entity.feed.Activity;

public class Notification {

    @SerializedName(value = "id")
    public int notificationId;

    @SerializedName(value = "seen")
    public boolean seen;

    @SerializedName(value = "activity")
    public Activity activity;

    /**
     * Public, so direct writes or Gson reflection bypass the check in setLabel.
     */
    public String label;

    /**
     * @throws IllegalArgumentException if {@param label} is not valid String value
     * */
    public final void setLabel(String label) {
        // TextUtils.isEmpty is true for both null and "", so setLabel(null) and setLabel("") both
        // throw and leave the previous label unchanged.
        if (TextUtils.isEmpty(label)) {
            throw new IllegalArgumentException("label shouldn't be null or empty");
        } else {
            this.label = label;
        }
    }

    @Override
    public String toString() {
        return "Notification{" +
                "mId=" + notificationId +
                ", mSeen=" + seen +
                ", mActivity=" + activity +
                ", mLabel='" + label + '\'' +
                '}';
    }
}
