/*
 * Describes how a cube is shared with friends: whether sharing is on, which of laser, sound and
 * treats are allowed, the shared days, an hourly flings limit and a since/till hour range. The
 * values go out as a JSON body under camelCase keys.
 */
package com.alnorel.android.model.request;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class FriendsCubeSharingSettings {

    @SerializedName("isSharedForFriends")
    private boolean sharedForFriends;
    @SerializedName("friendsSharedLaser")
    private boolean friendsSharedLaser;
    @SerializedName("friendsSharedSound")
    private boolean friendsSharedSound;
    @SerializedName("friendsSharedTreats")
    private boolean friendsSharedTreats;
    @SerializedName("friendsSharedDays")
    private int friendsSharedDays;
    @SerializedName("flingsLimitPerHour")
    private int flingsLimitPerHour;
    @SerializedName("friendsSharedHoursSince")
    private String friendsSharedHoursSince;
    @SerializedName("friendsSharedHoursTill")
    private String friendsSharedHoursTill;

    /**
     * The parameters come in the order laser, sound, treats. PublicCubeSharingSettings takes sound
     * before laser, so callers that build both must not reuse the same argument order. The
     * fligsLimitPerHour value fills flingsLimitPerHour.
     */
    public FriendsCubeSharingSettings(final boolean sharedForFriends,
                                      final boolean laserEnabled,
                                      final boolean soundEnabled,
                                      final boolean treatsEnabled,
                                      final int sharedDays,
                                      final int fligsLimitPerHour,
                                      final String hoursSince,
                                      final String hoursTill) {
        // Only the two hour strings are checked, for null or empty. Their format is not parsed,
        // and sharedDays and the flings limit pass through unchecked, including zero or negative
        // values.
        if (TextUtils.isEmpty(hoursSince)) {
            throw new IllegalArgumentException("friendsSharedHoursSince can't be null or empty");
        }
        if (TextUtils.isEmpty(hoursTill)) {
            throw new IllegalArgumentException("friendsSharedHoursTill can't be null or empty");
        }
        this.sharedForFriends = sharedForFriends;
        this.friendsSharedLaser = laserEnabled;
        this.friendsSharedSound = soundEnabled;
        this.flingsLimitPerHour = fligsLimitPerHour;
        this.friendsSharedTreats = treatsEnabled;
        this.friendsSharedDays = sharedDays;
        this.friendsSharedHoursSince = hoursSince;
        this.friendsSharedHoursTill = hoursTill;
    }
}
