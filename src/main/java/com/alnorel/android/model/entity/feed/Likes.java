package com.alnorel.android.model.entity.feed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A post's likes: the total, the most recent ones and whether the viewer is among them.
 */
public class Likes {

    @SerializedName("count")
    public int likesCount;

    @SerializedName("recent")
    public List<Like> recent;

    @SerializedName("viewer_has_liked")
    public boolean viewerHasLiked;
}
