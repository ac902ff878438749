/*
 * Maps a JSON object whose url value Gson reads into the public mUrl.
 */
package com.alnorel.android.core.network.entity.faq;

import com.google.gson.annotations.SerializedName;

public class FAQ {
    @SerializedName("url")
    public String mUrl;
}
