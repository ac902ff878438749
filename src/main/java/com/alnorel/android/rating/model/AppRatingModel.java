/*
 * Holds the content of an app rating prompt: a required title and three required buttons, checked
 * at construction so the final button fields are never null. Description stays null because this
 * constructor never sets it.
 */
package com.alnorel.android.rating.model;

import android.text.TextUtils;

public class AppRatingModel extends DialogDataModel {
    public final ButtonModel loveIt;
    public final ButtonModel couldBeBetter;
    public final ButtonModel dismiss;

    public AppRatingModel(String title, ButtonModel loveIt, ButtonModel couldBeBetter, ButtonModel dismiss) {
        // TextUtils.isEmpty is true for both null and "", so either title value throws here.
        if (TextUtils.isEmpty(title)) {
            throw new IllegalArgumentException("title is empty: " + title);
        }
        if (loveIt == null) {
            throw new IllegalArgumentException("loveIt == null");
        }
        if (couldBeBetter == null) {
            throw new IllegalArgumentException("couldBeBetter == null");
        }
        if (dismiss == null) {
            throw new IllegalArgumentException("dismiss == null");
        }
        this.title = title;
        this.loveIt = loveIt;
        this.couldBeBetter = couldBeBetter;
        this.dismiss = dismiss;
    }
}
