/*
 * Gson-mapped firmware entry with a numeric id, a title, a software version string, a description
 * and a creation time, all read through getters.
 */
package com.alnorel.android.core.network.entity.cube;

import com.google.gson.annotations.SerializedName;

public class FirmwareInfo {

    /**
     * Stays 0 when the key is absent, because Gson leaves a primitive field at its default value.
     */
    @SerializedName("id")
    private long mId;

    @SerializedName("title")
    private String mTitle;

    @SerializedName("soft_ver")
    private String mSoftVersion;

    @SerializedName("description")
    private String mDescription;

    /**
     * Kept as the raw string from the response; nothing here parses it as a date.
     */
    @SerializedName("created_at")
    private String mCreatedAt;

    public String getCreatedAt() {
        return mCreatedAt;
    }

    public String getDescription() {
        return mDescription;
    }

    public long getId() {
        return mId;
    }

    public String getSoftVersion() {
        return mSoftVersion;
    }

    public String getTitle() {
        return mTitle;
    }
}
