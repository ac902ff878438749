package com.alnorel.android.model.entity.feed;

import com.google.gson.annotations.SerializedName;
import com.alnorel.android.core.network.entity.feed.BaseUserProfile;

/**
 * One comment of a post, with its author and the hashtags and mentions in its text.
 */
public class Comment {

    @SerializedName("id")
    public long id;

    @SerializedName("created_at")
    public String createdAt;

    @SerializedName("text")
    public String text;

    @SerializedName("from")
    public BaseUserProfile from;

    @SerializedName("entities")
    public Entities entities;
}
