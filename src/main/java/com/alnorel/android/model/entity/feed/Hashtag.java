package com.alnorel.android.model.entity.feed;

import com.google.gson.annotations.SerializedName;

/**
 * A hashtag found by search, with how many posts carry it.
 */
public class Hashtag {

    @SerializedName("text")
    public String text;

    @SerializedName("posts")
    public int posts;
}
