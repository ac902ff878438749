/*
 * Holds a thanks screen's title, description and two buttons. Title and description must be
 * non-empty, while either button may be null because neither is checked.
 */
package com.alnorel.android.rating.model;

import android.text.TextUtils;

public class ThanksModel extends DialogDataModel {
    public final ButtonModel primaryButton;
    public final ButtonModel secondaryButton;

    public ThanksModel(String title, String description, ButtonModel primaryButton, ButtonModel secondaryButton) {
        if (TextUtils.isEmpty(title)) {
            throw new IllegalArgumentException("title is empty: " + title);
        }
        if (TextUtils.isEmpty(description)) {
            throw new IllegalArgumentException("description is empty: " + description);
        }
        this.title = title;
        this.description = description;
        // Subclasses fill these slots with their own buttons; for example, CameraThanksModel
        // passes its market and website buttons here.
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
    }
}
