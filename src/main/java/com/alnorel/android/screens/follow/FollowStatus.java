/*
 * Two follow states, each bundling a label string resource, two color resources and the text value
 * used for lookup.
 */
package com.alnorel.android.screens.follow;

import com.alnorel.android.R;

public enum FollowStatus {

    NONE(
            R.string.follow,
            R.color.selector_follow,
            R.color.background_follow,
            "none"
    ),
    FOLLOWING(
            R.string.following,
            R.color.selector_following,
            R.color.background_following,
            "following"
    );

    public final int textRes;
    final int selectorColorRes;
    public final int backgroundColorRes;
    public final String value;

    FollowStatus(int textRes, int selectorColorRes, int backgroundColorRes, String value) {
        this.textRes = textRes;
        this.selectorColorRes = selectorColorRes;
        this.backgroundColorRes = backgroundColorRes;
        this.value = value;
    }

    /**
     * A linear search with case-sensitive equals. Anything unmatched, including null, falls back
     * to NONE: "following" gives FOLLOWING, but "Following" gives NONE.
     */
    public static FollowStatus fromValue(String value) {
        for (FollowStatus status : values()) {
            if (status.value.equals(value)) return status;
        }
        return NONE;
    }
}
