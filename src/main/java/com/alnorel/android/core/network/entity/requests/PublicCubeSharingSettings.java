/*
 * Request body with public sharing settings: an availability switch, a day count, toggles for
 * sound, laser and treats, a treat limit, and start and end hour strings. The constructor checks
 * the limit and both hour strings before it stores anything. An instance built here therefore
 * always has a limit of at least 1 and non-empty hour strings.
 */
package com.alnorel.android.core.network.entity.requests;

import android.text.TextUtils;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class PublicCubeSharingSettings {

    @SerializedName("isAdvancedPublicShared")
    private boolean mIsAdvancedPublicShared;
    @SerializedName("advancedPublicSharingDays")
    private int mPublicSharingDays;
    @SerializedName("publicSharedSound")
    private boolean mIsSharedSound;
    @SerializedName("publicSharedLaser")
    private boolean mIsSharedLaser;
    @SerializedName("publicSharedTreats")
    private boolean mIsSharedTreats;
    @SerializedName("advancedPublicSharingHoursSince")
    private String mPublicSharingHoursSince;
    @SerializedName("advancedPublicSharingHoursTill")
    private String mPublicSharingHoursTill;
    /**
     * Holds the treatsLimit constructor argument, sent under the flingsLimitPerHour key.
     */
    @SerializedName("flingsLimitPerHour")
    private int mThreatsLimit;

    public PublicCubeSharingSettings(final boolean shareAvailabilityEnabled,
                                     final int sharingDays,
                                     final boolean soundEnabled,
                                     final boolean laserEnabled,
                                     final boolean treatsEnabled,
                                     @IntRange(from = 1) final int treatsLimit,
                                     @NonNull final String sharingHoursSince,
                                     @NonNull final String sharingHoursTill) {

        // Zero or negative limits throw; 1 is the smallest value accepted. The @IntRange
        // annotation is only a build-time hint, so this check enforces the same rule when the code
        // runs.
        if (treatsLimit < 1) {
            throw new IllegalArgumentException("treatsLimit should be positive: " + treatsLimit);
        }
        // TextUtils.isEmpty rejects both null and empty hour strings. Their format is not checked.
        if (TextUtils.isEmpty(sharingHoursSince)) {
            throw new IllegalArgumentException("publicSharingHoursSince can't be null or empty");
        }
        if (TextUtils.isEmpty(sharingHoursTill)) {
            throw new IllegalArgumentException("publicSharingHoursTill can't be null or empty");
        }
        mIsAdvancedPublicShared = shareAvailabilityEnabled;
        // sharingDays is stored as given without any check, so zero or negative values pass
        // through.
        mPublicSharingDays = sharingDays;
        mPublicSharingHoursSince = sharingHoursSince;
        mPublicSharingHoursTill = sharingHoursTill;
        mThreatsLimit = treatsLimit;
        mIsSharedSound = soundEnabled;
        mIsSharedLaser = laserEnabled;
        mIsSharedTreats = treatsEnabled;
    }

}
