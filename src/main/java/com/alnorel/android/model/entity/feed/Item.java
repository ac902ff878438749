/*
 * Gson target for one post in a feed response, with each field filled from the JSON key named in
 * its SerializedName annotation. Keys absent from the response leave objects and strings null and
 * numbers zero. The timestamps stay unparsed strings.
 */
package com.alnorel.android.model.entity.feed;

import com.google.gson.annotations.SerializedName;
import com.alnorel.android.model.entity.user.BasicUserProfile;

import java.util.List;

/**
 * A post as the server sends it.
 */
public class Item {

    @SerializedName("id")
    public long id;

    @SerializedName("created_at")
    public String createdAt;

    @SerializedName("updated_at")
    public String updatedAt;

    @SerializedName("complex_id")
    public String complexId;

    @SerializedName("text")
    public String text;

    @SerializedName("photo")
    public String photo;

    /**
     * This is null when the response carries no original_photo_resolution object.
     */
    @SerializedName("original_photo_resolution")
    public OriginalPhotoResolution originalPhotoResolution;

    @SerializedName("user")
    public BasicUserProfile user;

    @SerializedName("publisher")
    public BasicUserProfile publisher;

    @SerializedName("comments_count")
    public int commentsCount;

    @SerializedName("comments")
    public List<Comment> comments;

    @SerializedName("likes")
    public Likes likes;

    @SerializedName("entities")
    public Entities entities;

    @SerializedName("web_link")
    public String webLink;
}
