/*
 * Gson model holding the single string found under the JSON key image.
 */
package com.alnorel.android.model.entity.user;

import com.google.gson.annotations.SerializedName;

public class ServerImage {

    @SerializedName(value = "image")
    public String image;
}
