/*
 * Describes advanced public sharing for a cube: whether it is on, the shared days, an hourly
 * flings limit, a since/till hour range, and whether laser, sound and treats are allowed. The
 * values go out as JSON under camelCase keys.
 */
package com.alnorel.android.model.request;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class PublicCubeSharingSettings {

    @SerializedName("isAdvancedPublicShared")
    private boolean advancedPublicShared;
    @SerializedName("advancedPublicSharingDays")
    private int advancedPublicSharingDays;
    /**
     * Uses the same JSON key as the friends sharing settings, so both bodies carry their own
     * flings limit under one name.
     */
    @SerializedName("flingsLimitPerHour")
    private int flingsLimitPerHour;
    @SerializedName("advancedPublicSharingHoursSince")
    private String advancedPublicSharingHoursSince;
    @SerializedName("advancedPublicSharingHoursTill")
    private String advancedPublicSharingHoursTill;
    @SerializedName("publicSharedLaser")
    private boolean publicSharedLaser;
    @SerializedName("publicSharedSound")
    private boolean publicSharedSound;
    @SerializedName("publicSharedTreats")
    private boolean publicSharedTreats;

    /**
     * The parameters come in the order sound, laser, treats, which differs from the friends
     * settings' laser, sound, treats. Arguments are matched by position, and all three are
     * booleans, so a swap compiles without error.
     */
    public PublicCubeSharingSettings(final boolean advancedPublicShared,
                                     final int advancedPublicSharingDays,
                                     final boolean publicSharedSound,
                                     final boolean publicSharedLaser,
                                     final boolean publicSharedTreats,
                                     final int flingsLimitPerHour,
                                     final String advancedPublicSharingHoursSince,
                                     final String advancedPublicSharingHoursTill) {
        // The limit must be strictly positive, so 0 or -3 throws and includes the value in its
        // message. The sharing days are never checked.
        if (flingsLimitPerHour <= 0) {
            throw new IllegalArgumentException("treatsLimit should be positive: " + flingsLimitPerHour);
        }
        // The hour strings only need to be non-empty. No format or since-before-till order is
        // checked.
        if (TextUtils.isEmpty(advancedPublicSharingHoursSince)) {
            throw new IllegalArgumentException("publicSharingHoursSince can't be null or empty");
        }
        if (TextUtils.isEmpty(advancedPublicSharingHoursTill)) {
            throw new IllegalArgumentException("publicSharingHoursTill can't be null or empty");
        }
        this.advancedPublicShared = advancedPublicShared;
        this.advancedPublicSharingDays = advancedPublicSharingDays;
        this.advancedPublicSharingHoursSince = advancedPublicSharingHoursSince;
        this.advancedPublicSharingHoursTill = advancedPublicSharingHoursTill;
        this.flingsLimitPerHour = flingsLimitPerHour;
        this.publicSharedSound = publicSharedSound;
        this.publicSharedLaser = publicSharedLaser;
        this.publicSharedTreats = publicSharedTreats;
    }
}
