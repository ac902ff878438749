/*
 * Serializable, Gson-mapped settings of one cube. Public and friends sharing each have sound,
 * laser and treat flags, an int days value, and since/till hour strings kept as text. The class
 * also holds initial laser and treat states, auto-shoot options, a per-hour fling limit, and name
 * and current time strings.
 */
package com.alnorel.android.model.entity.cube;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Set;

public class CubeSettings implements Serializable {

    @SerializedName("isPublic")
    public boolean isPublic;

    @SerializedName("isAdvancedPublicShared")
    public boolean isAdvancedPublicShared;

    @SerializedName("publicSharedSound")
    public boolean publicSharedSound;

    @SerializedName("publicSharedLaser")
    public boolean publicSharedLaser;

    @SerializedName("publicSharedTreats")
    public boolean publicSharedTreats;

    @SerializedName("advancedPublicSharingDays")
    public int advancedPublicSharingDays;

    @SerializedName("advancedPublicSharingHoursSince")
    public String advancedPublicSharingHoursSince;

    @SerializedName("advancedPublicSharingHoursTill")
    public String advancedPublicSharingHoursTill;

    @SerializedName("isSharedForFriends")
    public boolean isSharedForFriends;

    @SerializedName("friendsSharedSound")
    public boolean friendsSharedSound;

    @SerializedName("friendsSharedLaser")
    public boolean friendsSharedLaser;

    @SerializedName("friendsSharedTreats")
    public boolean friendsSharedTreats;

    @SerializedName("friendsSharedDays")
    public int friendsSharedDays;

    @SerializedName("friendsSharedHoursSince")
    public String friendsSharedHoursSince;

    @SerializedName("friendsSharedHoursTill")
    public String friendsSharedHoursTill;

    @SerializedName("initialLaserState")
    public boolean initialLaserState;

    @SerializedName("initialTreatDispenserState")
    public boolean initialTreatDispenserState;

    @SerializedName("isAutoShootEnabled")
    public boolean isAutoShootEnabled;

    /**
     * AutoshootScheduleItem defines no equals or hashCode, so this set compares items by identity
     * and keeps two items with equal values.
     */
    @SerializedName("autoShootSchedule")
    public Set<AutoshootScheduleItem> autoShootSchedule;

    /**
     * Integer rather than int, so power and count can be null when absent; unboxing a null throws
     * NullPointerException.
     */
    @SerializedName("autoShootPower")
    public Integer autoShootPower;

    @SerializedName("autoShootCount")
    public Integer autoShootCount;

    /**
     * Default 2 holds for new instances and, since Gson calls the implicit no-arg constructor, for
     * JSON without this key.
     */
    @SerializedName("flingsLimitPerHour")
    public int flingsLimitPerHour = 2;

    @SerializedName("name")
    public String name;

    @SerializedName("currentTime")
    public String currentTime;
}
