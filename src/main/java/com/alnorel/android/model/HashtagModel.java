/*
 * Immutable hashtag name with a count; construction rejects a null or empty name, while the count
 * is taken as given.
 */
package com.alnorel.android.model;

import android.text.TextUtils;

public class HashtagModel {
    public final String name;
    public final int count;

    public HashtagModel(String name, int count) {
        if (TextUtils.isEmpty(name)) {
            throw new IllegalArgumentException("name can't be empty or null");
        }

        this.name = name;
        this.count = count;
    }
}
