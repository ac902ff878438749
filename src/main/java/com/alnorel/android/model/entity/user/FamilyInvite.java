/*
 * Gson model of a family invite: an id, the requesting user's BaseUserProfile and a
 * RelationshipStatus; a status string other than pending or active becomes null.
 */
package com.alnorel.android.model.entity.user;

import com.google.gson.annotations.SerializedName;
import com.alnorel.android.core.network.entity.feed.BaseUserProfile;

public class FamilyInvite {

    @SerializedName(value = "alnorel_id")
    public int alnorelId;

    @SerializedName(value = "requestor")
    public BaseUserProfile requestor;

    @SerializedName(value = "relation_status")
    public RelationshipStatus relationStatus;
}
