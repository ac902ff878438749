package com.alnorel.android.model.entity.feed;

import com.google.gson.annotations.SerializedName;

/**
 * One entry of a feed list: its id and the activity that produced it.
 */
public class Feed {

    @SerializedName("id")
    public int id;

    @SerializedName("activity")
    public Activity activity;
}
