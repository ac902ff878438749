/*
 * Holds the text of a new comment together with the id of the item it targets.
 */
package com.alnorel.android.model.request;

import com.google.gson.annotations.SerializedName;

public class CreateCommentRequest {

    @SerializedName("text")
    private final String text;
    /**
     * No SerializedName is set here, unlike text. No check is made on either value.
     */
    public final long commentTargetId;

    public CreateCommentRequest(long commentTargetId, String text) {
        this.commentTargetId = commentTargetId;
        this.text = text;
    }
}
