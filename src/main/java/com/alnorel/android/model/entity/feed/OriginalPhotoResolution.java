package com.alnorel.android.model.entity.feed;

import com.google.gson.annotations.SerializedName;

/**
 * Size in pixels of a post's original photo.
 */
public class OriginalPhotoResolution {

    @SerializedName("width")
    public int width;

    @SerializedName("height")
    public int height;
}
