/*
 * Carries the user id the timeline graph needs and rejects zero or negative ids.
 */
package com.alnorel.android.screens.timeline;

public class UserTimelineModule {

    int userId;

    public UserTimelineModule(int userId) {
        if (userId <= 0) {
            throw new IllegalArgumentException("userId should be greater than zero");
        }
        this.userId = userId;
    }
}
