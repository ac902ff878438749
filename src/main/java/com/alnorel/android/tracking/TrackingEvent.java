/*
 * Holds one analytics event that Gson serializes with the keys action, category and value, where
 * value is held as a list.
 */
package com.alnorel.android.tracking;

import com.google.gson.annotations.SerializedName;

import java.util.Arrays;
import java.util.List;

public class TrackingEvent {
    @SerializedName(value = "action")
    private final String action;

    @SerializedName(value = "category")
    private final String category;

    @SerializedName(value = "value")
    private final List<String> value;

    public TrackingEvent(String action, String category, String singleValue) {
        this.action = action;
        this.category = category;
        // A single value becomes a one-element fixed-size list, so "x" gives ["x"]; null stays
        // null rather than becoming an empty list.
        if (singleValue != null) {
            this.value = Arrays.asList(singleValue);
        } else {
            this.value = null;
        }
    }

    public TrackingEvent(String action, String category, List<String> value) {
        this.action = action;
        this.category = category;
        this.value = value;
    }
}
