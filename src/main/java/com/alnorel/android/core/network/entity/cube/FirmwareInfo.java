package com.alnorel.android.core.network.entity.cube;

import com.hl.symetec.JsonField;

/**
 * Read-only firmware entry mapped from JSON; it has no setters, so only the JSON converter fills
 * the fields.
 */
public class FirmwareInfo {

    @JsonField("id")
    private long mId;

    @JsonField("title")
    private String mTitle;

    @JsonField("soft_ver")
    private String mSoftVersion;

    @JsonField("description")
    private String mDescription;

    /**
     * Kept as the raw string; no date parsing happens here.
     */
    @JsonField("created_at")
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
