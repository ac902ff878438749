package com.alnorel.android.model.entity.feed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The hashtags and mentions found in a text; either list is null when absent.
 */
public class Entities {

    @SerializedName("hashtags")
    public List<HashtagHighlight> hashtags;

    @SerializedName("mentions")
    public List<MentionHighlight> mentions;
}
