/*
 * Holds one notification's display data: who acted, on what target, the event and activity kind,
 * read state, identifiers and the raw activity payload. The constructor validates the required
 * values before storing anything and throws IllegalArgumentException on the first one that fails.
 * Any instance that exists therefore has a non-null actor picture, username, target type and
 * activity type, and positive target, notification and user ids. Each field is assigned once in
 * the constructor and read back through getters.
 */
package com.alnorel.android.screens.notifications;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alnorel.android.core.network.entity.feed.Activity;
import com.alnorel.android.screens.petjournal.PetJournalEventType;

import java.util.Map;

public class NotificationModel {
    @NonNull
    private final String actorProfilePicture;
    @Nullable
    private final String targetProfilePicture;
    /**
     * Nullable in practice: the constructor accepts null for it, and getText returns it unchanged.
     */
    private final String label;
    private final PetJournalEventType eventType;
    @NonNull
    private final String username;
    @Nullable
    private final String extraName;
    @NonNull
    private final String targetType;
    @IntRange(from = 1)
    private final long targetId;
    private final boolean seen;
    @IntRange(from = 1)
    private final long notificationId;
    @IntRange(from = 1)
    private final long userId;
    /**
     * Unlike the other ids, no bound is checked, so zero or a negative value is stored as given.
     */
    private final long objectId;
    @Nullable
    private final String createdAt;
    @Nullable
    private final String extraText;
    /**
     * The field carries no annotation, but the constructor rejects null for it.
     */
    private final Activity.ActivityType activityType;
    /**
     * The caller's map reference is stored directly, so later changes to that map show through
     * getPayload.
     */
    @Nullable
    private Map<String, String> data;

    public NotificationModel(@NonNull String actorProfilePicture,
                             @Nullable String targetProfilePicture,
                             @Nullable String label,
                             @Nullable PetJournalEventType eventType,
                             @NonNull String username,
                             @Nullable String extraName,
                             @NonNull String targetType,
                             @IntRange(from = 1) long targetId,
                             boolean seen,
                             @IntRange(from = 1) long notificationId,
                             @IntRange(from = 1) long userId,
                             long objectId,
                             @Nullable String createdAt,
                             @Nullable String extraText,
                             @NonNull Activity.ActivityType activityType,
                             @Nullable Map<String, String> data) {
        // Checks run in this order and stop at the first failure. For example, a null username
        // together with a targetId of 0 reports only the username message.
        if (actorProfilePicture == null) {
            throw new IllegalArgumentException("actorProfilePicture shouldn't be null");
        }
        if(username == null){
            throw new IllegalArgumentException("username shouldn't be null");
        }
        if (targetType == null) {
            throw new IllegalArgumentException("targetType shouldn't be null");
        }
        // For a long, targetId <= 0 here and userId < 1 below are the same condition: both demand
        // a value of at least 1.
        if(targetId <= 0){
            throw new IllegalArgumentException("targetId should be greater than 0");
        }
        if (notificationId <= 0) {
            // The message calls notificationId just id, matching the getId accessor.
            throw new IllegalArgumentException("id should be greater than 0");
        }
        if (userId < 1) {
            throw new IllegalArgumentException("userId should be greater than 0");
        }
        if (activityType == null) {
            throw new IllegalArgumentException("activityType shouldn't be null");
        }

        this.actorProfilePicture = actorProfilePicture;
        this.targetProfilePicture = targetProfilePicture;
        this.label = label;
        this.eventType = eventType;
        this.username = username;
        this.extraName = extraName;
        this.targetType = targetType;
        this.targetId = targetId;
        this.seen = seen;
        this.notificationId = notificationId;
        this.userId = userId;
        this.objectId = objectId;
        this.createdAt = createdAt;
        this.extraText = extraText;
        this.activityType = activityType;
        this.data = data;
    }

    /**
     * The activity's data map, e.g. the "soft_ver" of a firmware notification.
     */
    @Nullable
    public Map<String, String> getPayload() {
        return data;
    }

    @Nullable
    public String getText() {
        return label;
    }

    @NonNull
    public String getActorProfilePicture() {
        return actorProfilePicture;
    }

    public long getObjectId() {
        return objectId;
    }

    @NonNull
    public String getTargetType() {
        return targetType;
    }

    @Nullable
    public PetJournalEventType getEventType() {
        return eventType;
    }

    public Activity.ActivityType getActivityType() {
        return activityType;
    }

    public boolean isSeen() {
        return seen;
    }

    public long getId() {
        return notificationId;
    }

    public long getTargetId() {
        return targetId;
    }

    public long getUserId() {
        return userId;
    }

    @NonNull
    public String getUsername() {
        return username;
    }

    /**
     * Returned as the raw string the model was built with; no parsing or format check happens
     * here.
     */
    @Nullable
    public String getCreatedAt() {
        return createdAt;
    }
}
