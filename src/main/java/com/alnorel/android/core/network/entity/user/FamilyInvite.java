package com.alnorel.android.core.network.entity.user;

import com.hl.symetec.JsonField;
import com.alnorel.android.core.network.entity.feed.BaseUserProfile;

/**
 * Invite mapped from JSON, holding the relation status, the requesting user and an id.
 */
public class FamilyInvite {
    @JsonField("relation_status") private RelationshipStatus mStatus;
    @JsonField("requestor") private BaseUserProfile mRequestor;
    /**
     * The id comes from the "alnorel_id" key and is held as an int.
     */
    @JsonField("alnorel_id") private int mId;

    /**
     * The no-arg constructor leaves every field at its default.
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
