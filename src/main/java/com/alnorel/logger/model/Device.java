/*
 * Device description serialized by Gson under the keys id, hw_id, rv_id, sw_id and ow_id. In this
 * code the fields are set only by the constructor and read through getters.
 */
package com.alnorel.logger.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class Device {

    @SerializedName("id")
    private long mId;

    @SerializedName("hw_id")
    private String mHardwareId;

    @SerializedName("rv_id")
    private String mRevisionId;

    @SerializedName("sw_id")
    private String mSoftwareId;

    @SerializedName("ow_id")
    private int mOwnerId;

    /**
     * Hardware and software ids must be non-null and the revision id may be null; numeric ids are
     * stored unchecked.
     */
    public Device(long id, @NonNull String hwId, @NonNull String swId, @Nullable String rvId, int ownerId) {
        if (hwId == null) {
            throw new IllegalArgumentException("hwId can't be null");
        }

        if (swId == null) {
            throw new IllegalArgumentException("swId can't be null");
        }

        mId = id;
        mHardwareId = hwId;
        mSoftwareId = swId;
        mRevisionId = rvId;
        mOwnerId = ownerId;
    }

    @NonNull
    public String getHardwareId() {
        return mHardwareId;
    }

    public long getId() {
        return mId;
    }

    public int getOwnerId() {
        return mOwnerId;
    }

    @Nullable
    public String getRevisionId() {
        return mRevisionId;
    }

    @NonNull
    public String getSoftwareId() {
        return mSoftwareId;
    }

    @Override
    public String toString() {
        // Strings are wrapped in single quotes; a null revision id prints as 'null'.
        return new StringBuilder()
                .append("Device{mId=").append(mId)
                .append(", mHardwareId='").append(mHardwareId)
                .append("', mSoftwareId='").append(mSoftwareId)
                .append("', mRevisionId='").append(mRevisionId)
                .append("', mOwnerId=").append(mOwnerId)
                .append('}').toString();
    }
}
