package com.alnorel.android.model.entity.feed;

import com.google.gson.annotations.SerializedName;
import com.alnorel.android.core.network.entity.feed.BaseUserProfile;

/**
 * One like of a post and the user who gave it.
 */
public class Like {

    @SerializedName("id")
    public int id;

    @SerializedName("created_at")
    public String createdAt;

    @SerializedName("from")
    public BaseUserProfile from;
}
