/*
 * Sends a list of email addresses for contact-based suggestions; a null list is rejected, while an
 * empty one is accepted.
 */
package com.alnorel.android.model.request;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ContactsSuggestionsRequest {

    /**
     * Serialized as a JSON array under the singular key "email".
     */
    @SerializedName("email")
    private List<String> emails;

    public ContactsSuggestionsRequest(final List<String> emails) {
        if (emails == null) {
            throw new IllegalArgumentException("List of email can't be null");
        }
        this.emails = emails;
    }
}
