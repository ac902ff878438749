package com.alnorel.android.model.entity.feed;

import com.google.gson.annotations.SerializedName;
import com.alnorel.android.model.entity.user.BasicUserProfile;

/**
 * What happened in a feed entry: who did it (actor), to whom (target) and on what (object, with
 * the post as item).
 */
public class Activity {

    @SerializedName("created_at")
    public String createdAt;

    @SerializedName("activity_type")
    public String activityType;

    @SerializedName("actor_id")
    public long actorId;

    @SerializedName("actor_type")
    public String actorType;

    @SerializedName("actor")
    public BasicUserProfile actor;

    @SerializedName("target_id")
    public long targetId;

    @SerializedName("target_type")
    public String targetType;

    @SerializedName("target")
    public BasicUserProfile target;

    @SerializedName("object_id")
    public long objectId;

    @SerializedName("object_type")
    public String objectType;

    @SerializedName("item")
    public Item item;
}
