/*
 * Holds one notification from the server: a numeric id, a seen flag and the Activity it reports,
 * all filled by Gson. The label has no serialized-name mapping. It stays null until setLabel is
 * called, unless the payload carries a key that matches the field name itself.
 */
package com.alnorel.android.core.network.entity.notifications;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.alnorel.android.core.network.entity.feed.Activity;

@SuppressWarnings("WeakerAccess")
public class Notification {
    @SerializedName("id")
    private int mId;
    @SerializedName("seen")
    private boolean mSeen;
    @SerializedName("activity")
    private Activity mActivity;
    private String mLabel;

    public int getId() {
        return mId;
    }

    public boolean isSeen() {
        return mSeen;
    }

    public Activity getActivity() {
        return mActivity;
    }

    /**
     * Null until a label has been set.
     */
    @Nullable
    public String getLabel() {
        return mLabel;
    }

    /**
     * TextUtils.isEmpty rejects null as well as empty text. Once set, the label can be replaced
     * but never cleared back to null.
     */
    public void setLabel(@NonNull String label) {
        if (TextUtils.isEmpty(label)) {
            throw new IllegalArgumentException("label shouldn't be null or empty");
        }
        mLabel = label;
    }

    @Override
    public String toString() {
        return "Notification{" +
                "mId=" + mId +
                ", mSeen=" + mSeen +
                ", mActivity=" + mActivity +
                ", mLabel='" + mLabel + '\'' +
                '}';
    }

}
