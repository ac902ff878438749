/*
 * Gson target for a mention within a text. It can also be built directly through the five-argument
 * constructor, which sets the same five fields.
 */
package com.alnorel.android.model.entity.feed;

import com.google.gson.annotations.SerializedName;

/**
 * A mention in a text, from start to end, and what it points at.
 */
public class MentionHighlight {

    @SerializedName("text")
    public String text;

    @SerializedName("start")
    public int start;

    @SerializedName("end")
    public int end;

    @SerializedName("target_id")
    public long targetId;

    @SerializedName("target_type")
    public String targetType;

    /**
     * Gson can build instances through this no-argument constructor, then fill the fields from the
     * JSON keys.
     */
    public MentionHighlight() {
    }

    public MentionHighlight(long targetId, String targetType, int start, int end, String text) {
        this.targetId = targetId;
        this.targetType = targetType;
        this.start = start;
        this.end = end;
        this.text = text;
    }
}
