/*
 * Holds a like: an id, a creation time and the user who liked, with no validation of any field.
 */
package com.alnorel.android.model;

import java.util.Date;

public class LikeModel {
    private final int id;
    private final Date createdAt;
    public final BaseUserModel user;

    LikeModel(int id, Date createdAt, BaseUserModel user) {
        this.id = id;
        this.createdAt = createdAt;
        this.user = user;
    }
}
