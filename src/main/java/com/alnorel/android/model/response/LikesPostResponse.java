/*
 * Gson fills this list of likes from the response's JSON items array.
 */
package com.alnorel.android.model.response;

import com.google.gson.annotations.SerializedName;
import com.alnorel.android.model.entity.feed.Like;

import java.util.List;

public class LikesPostResponse {

    @SerializedName("items")
    public List<Like> likes;
}
