package com.alnorel.android.core.network.entity.notifications;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.symetec.JsonFieldName;
import com.alnorel.android.core.network.entity.feed.Activity;

/**
 * mLabel has no JSON field name and stays null until setLabel is called.
 */
@SuppressWarnings("WeakerAccess")
public class Notification {
    @JsonFieldName("id")
    private int mId;
    @JsonFieldName("seen")
    private boolean mSeen;
    @JsonFieldName("activity")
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

    @Nullable
    public String getLabel() {
        return mLabel;
    }

    /**
     * Rejects null as well as empty. Once set, the label can be replaced but never cleared back to
     * null.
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
