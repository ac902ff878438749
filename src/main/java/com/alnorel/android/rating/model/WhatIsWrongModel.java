/*
 * Holds the content of a feedback form. Title, description and email must each be non-empty, while
 * the send and cancel buttons are stored unchecked and may be null.
 */
package com.alnorel.android.rating.model;

import android.text.TextUtils;

public class WhatIsWrongModel extends DialogDataModel {
    /**
     * These fields are public and non-final, so they can be replaced after construction without
     * passing the constructor's checks.
     */
    public String email;
    public ButtonModel sendButton;
    public ButtonModel cancelButton;

    public WhatIsWrongModel(String title, String description, String email, ButtonModel sendButton, ButtonModel cancelButton) {
        if (TextUtils.isEmpty(title)) {
            throw new IllegalArgumentException("title is empty: " + title);
        }
        if (TextUtils.isEmpty(description)) {
            throw new IllegalArgumentException("description is empty: " + description);
        }
        if (TextUtils.isEmpty(email)) {
            throw new IllegalArgumentException("email is empty: " + email);
        }
        this.title = title;
        this.description = description;
        this.email = email;
        this.sendButton = sendButton;
        this.cancelButton = cancelButton;
    }
}
