/*
 * Gson-mapped family invite holding the relation status, the profile of the user who sent the
 * request and a numeric id, exposed only through getters.
 */
package com.alnorel.android.core.network.entity.user;

import com.google.gson.annotations.SerializedName;
import com.alnorel.android.core.network.entity.feed.BaseUserProfile;

public class FamilyInvite {
    @SerializedName("relation_status") private RelationshipStatus mStatus;
    @SerializedName("requestor") private BaseUserProfile mRequestor;
    /**
     * The id comes from the "alnorel_id" key and is held as an int.
     */
    @SerializedName("alnorel_id") private int mId;

    /**
     * Empty constructor, so Gson can create the object and then fill its fields from the JSON.
     */
    public FamilyInvite() {
    }

    public int getId() {
        return mId;
    }

    public BaseUserProfile getRequestor() {
        return mRequestor;
    }

    public RelationshipStatus getStatus() {
        return mStatus;
    }
}
