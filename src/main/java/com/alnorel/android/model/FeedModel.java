/*
 * An immutable feed entry whose fields are all set once by the package-private constructor, so
 * only code in this package can build one. The activity's actor, target and object appear as a raw
 * id and type string. The actor and target also appear as a mapped UserModel, and post holds the
 * mapped post.
 */
package com.alnorel.android.model;

import java.util.Date;

/**
 * One feed entry: the activity (who did what to whom and when) and the post it concerns.
 */
public class FeedModel {

    public final int id;
    public final Date startTime;
    public final String activityType;
    public final long actorId;
    public final String actorType;
    public final UserModel actor;
    public final long targetId;
    public final String targetType;
    public final UserModel target;
    public final long objectId;
    public final String objectType;
    public final PostModel post;

    /**
     * Stores every value as given; no argument is checked for null.
     */
    FeedModel(int id, Date startTime, String activityType, long actorId, String actorType,
              UserModel actor, long targetId, String targetType, UserModel target,
              long objectId, String objectType, PostModel post) {
        this.id = id;
        this.startTime = startTime;
        this.activityType = activityType;
        this.actorId = actorId;
        this.actorType = actorType;
        this.actor = actor;
        this.targetId = targetId;
        this.targetType = targetType;
        this.target = target;
        this.objectId = objectId;
        this.objectType = objectType;
        this.post = post;
    }
}
