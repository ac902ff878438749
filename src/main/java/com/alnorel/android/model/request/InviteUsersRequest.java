/*
 * Sends email addresses to invite; a null list is rejected, while an empty one is accepted.
 */
package com.alnorel.android.model.request;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class InviteUsersRequest {

    /**
     * Plural key "emails", unlike the singular "email" in ContactsSuggestionsRequest.
     */
    @SerializedName("emails")
    private List<String> emails;

    public InviteUsersRequest(final List<String> emails) {
        if (emails == null) {
            throw new IllegalArgumentException("List of email can't be null");
        }
        this.emails = emails;
    }
}
