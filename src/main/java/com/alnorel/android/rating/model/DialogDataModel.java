/*
 * Shared base for the dialog content models: subclasses fill title and description, which are read
 * through final getters.
 */
package com.alnorel.android.rating.model;

public abstract class DialogDataModel {
    protected String title;
    protected String description;

    public final String getTitle() {
        return title;
    }

    public final String getDescription() {
        return description;
    }
}
