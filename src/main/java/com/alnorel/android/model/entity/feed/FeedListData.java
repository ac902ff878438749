package com.alnorel.android.model.entity.feed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A page of feed entries; items is null when "items" is absent from the response.
 */
public class FeedListData {

    @SerializedName("items")
    public List<Feed> items;

    @SerializedName("totalItems")
    public int totalItems;
}
