/*
 * Models one feed activity read by Gson: who acted (actor profile, id and type), on which object,
 * toward which target, with a verb, a timestamp, an activity type string and a free-form string
 * map. Equality and hashing use every mapped field except the data map, so two activities that
 * differ only in data are equal. The nested ActivityType enum turns a raw activity type string
 * into a known constant and falls back to OTHER.
 */
package com.alnorel.android.core.network.entity.feed;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.alnorel.android.core.network.entity.user.UserProfile;

import java.util.Collections;
import java.util.Map;

@SuppressWarnings({"WeakerAccess", "FieldCanBeLocal", "unused"})
public class Activity {
    private static final String LOG_TAG = "Activity";

    @SerializedName("created_at")
    private String mCreatedAt;

    @SerializedName("verb")
    private String mVerb;

    @SerializedName("actor")
    private UserProfile mActor;

    @SerializedName("actor_id")
    private long mActorId;

    @SerializedName("actor_type")
    private String mActorType;

    @SerializedName("object_id")
    private long mObjectId;

    @SerializedName("object_type")
    private String mObjectType;

    @SerializedName("target")
    private UserProfile mTarget;

    @SerializedName("target_type")
    private String mTargetType;

    @SerializedName("target_id")
    private long mTargetId;

    @SerializedName("activity_type")
    private String mActivityType;

    // Gson leaves this null when the payload has no data object.
    @SerializedName("data")
    private Map<String, String> mData;

    @Nullable
    public Map<String, String> getData() {
        // Returns a read-only view, not a copy: callers cannot change the map but do see later
        // changes to the underlying one. A null map is returned as null.
        return mData != null ? Collections.unmodifiableMap(mData) : null;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Uses an exact class check instead of instanceof, so a subclass instance never equals a
        // plain Activity.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        Activity activity = (Activity) o;

        // The primitive ids are compared first. Each reference field below counts two nulls as
        // equal and a null against a non-null as different.
        if (mActorId != activity.mActorId) {
            return false;
        }
        if (mObjectId != activity.mObjectId) {
            return false;
        }
        if (mTargetId != activity.mTargetId) {
            return false;
        }
        if (mCreatedAt != null ? !mCreatedAt.equals(activity.mCreatedAt) : activity.mCreatedAt != null) {
            return false;
        }
        if (mVerb != null ? !mVerb.equals(activity.mVerb) : activity.mVerb != null) {
            return false;
        }
        if (mActor != null ? !mActor.equals(activity.mActor) : activity.mActor != null) {
            return false;
        }
        if (mActorType != null ? !mActorType.equals(activity.mActorType) : activity.mActorType != null) {
            return false;
        }
        if (mObjectType != null ? !mObjectType.equals(activity.mObjectType) : activity.mObjectType != null) {
            return false;
        }
        if (mTarget != null ? !mTarget.equals(activity.mTarget) : activity.mTarget != null) {
            return false;
        }
        if (mTargetType != null ? !mTargetType.equals(activity.mTargetType) : activity.mTargetType != null) {
            return false;
        }
        // mData is not compared. This keeps equals consistent with hashCode, which also leaves it
        // out.
        return mActivityType != null ? mActivityType.equals(activity.mActivityType) : activity.mActivityType == null;

    }

    @Override
    public int hashCode() {
        // Combines the same eleven fields that equals compares, in the same order, with the usual
        // multiply-by-31 step; a null field contributes 0.
        int result = mCreatedAt != null ? mCreatedAt.hashCode() : 0;
        result = 31 * result + (mVerb != null ? mVerb.hashCode() : 0);
        result = 31 * result + (mActor != null ? mActor.hashCode() : 0);
        // Long.hashCode XORs the high 32 bits into the low 32 bits, so an actor id of 1
        // contributes 1.
        result = 31 * result + Long.hashCode(mActorId);
        result = 31 * result + (mActorType != null ? mActorType.hashCode() : 0);
        result = 31 * result + Long.hashCode(mObjectId);
        result = 31 * result + (mObjectType != null ? mObjectType.hashCode() : 0);
        result = 31 * result + (mTarget != null ? mTarget.hashCode() : 0);
        result = 31 * result + (mTargetType != null ? mTargetType.hashCode() : 0);
        result = 31 * result + Long.hashCode(mTargetId);
        result = 31 * result + (mActivityType != null ? mActivityType.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Unlike equals and hashCode, this output includes mData.
        return "Activity{" +
                "mCreatedAt='" + mCreatedAt + '\'' +
                ", mVerb='" + mVerb + '\'' +
                ", mActor=" + mActor +
                ", mActorId=" + mActorId +
                ", mActorType='" + mActorType + '\'' +
                ", mObjectId=" + mObjectId +
                ", mObjectType='" + mObjectType + '\'' +
                ", mTarget=" + mTarget +
                ", mTargetType='" + mTargetType + '\'' +
                ", mTargetId=" + mTargetId +
                ", mActivityType='" + mActivityType + '\'' +
                ", mData=" + mData +
                '}';
    }

    public String getCreatedAt() {
        return mCreatedAt;
    }

    public String getVerb() {
        return mVerb;
    }

    public UserProfile getActor() {
        return mActor;
    }

    public long getActorId() {
        return mActorId;
    }

    public String getActorType() {
        return mActorType;
    }

    public long getObjectId() {
        return mObjectId;
    }

    public String getObjectType() {
        return mObjectType;
    }

    public UserProfile getTarget() {
        return mTarget;
    }

    public String getTargetType() {
        return mTargetType;
    }

    public long getTargetId() {
        return mTargetId;
    }

    public String getActivityType() {
        return mActivityType;
    }

    // Known activity type codes. The string given to each constant is the exact raw value that
    // parse matches against.
    public enum ActivityType {
        ADD_ALNOREL_TO_FAVORITE("addAlnorelToFav"),
        OTHER("OTHER");

        private final String mType;

        /**
         * Runs once per constant while the enum is initialised. An empty code would throw here and
         * stop the enum class from loading.
         */
        ActivityType(@NonNull String type) {
            if (TextUtils.isEmpty(type)) {
                throw new IllegalArgumentException("type can't be null or empty");
            }
            mType = type;
        }

        /**
         * Searches the constants in order for an exact, case-sensitive match. For example,
         * "addAlnorelToFav" gives ADD_ALNOREL_TO_FAVORITE, "addalnoreltofav" gives OTHER, and null
         * gives OTHER because equals(null) is false.
         */
        public static ActivityType parse(@NonNull String type) {
            for (ActivityType activityType : values()) {
                if (activityType.getType().equals(type)) {
                    return activityType;
                }
            }
            return OTHER;
        }

        @NonNull
        public String getType() {
            return mType;
        }
    }

}
