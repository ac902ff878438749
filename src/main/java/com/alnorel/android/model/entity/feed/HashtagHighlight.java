package com.alnorel.android.model.entity.feed;

import com.google.gson.annotations.SerializedName;

/**
 * A hashtag in a text, from start to end.
 */
public class HashtagHighlight {

    @SerializedName("text")
    public String text;

    @SerializedName("start")
    public int start;

    @SerializedName("end")
    public int end;
}
