/*
 * Gson-mapped care video list with a total count; items starts as an empty list, not null.
 */
package com.alnorel.android.screens.care.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class VideoData {

    @SerializedName(value = "totalItems")
    public int totalItems;

    @SerializedName(value = "items")
    public List<CareVideo> items = new ArrayList<>();

}
