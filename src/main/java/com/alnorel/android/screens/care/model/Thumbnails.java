/*
 * Holds the "data" map from Gson, keyed by long, with a list of previews per key.
 */
package com.alnorel.android.screens.care.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

public class Thumbnails {

    @SerializedName("data")
    public Map<Long, List<Preview>> thumbnailData;

}
