/*
 * Gson wrapper that reads a list of Comment objects from the "comments" key.
 */
package com.alnorel.android.model.entity;

import com.google.gson.annotations.SerializedName;
import com.alnorel.android.model.entity.feed.Comment;

import java.util.List;

public class CommentsData {

    @SerializedName("comments")
    public List<Comment> comments;
}
