/*
 * Holds a device's settings as one Gson-mapped object: public and friends sharing toggles with
 * their day and hour windows, the auto-shoot schedule, initial laser and treat states, audio and
 * camera options, a name, a timezone and a per-hour limit. Most fields have only getters and are
 * filled by Gson from JSON; setters cover only a subset. setSharedThreatsLimit is the only setter
 * that checks its input. The class is Serializable, and the schedule items it holds are
 * Serializable too.
 */
package com.alnorel.android.core.network.entity.cube;

import androidx.annotation.IntRange;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Set;

public class CubeSettings implements Serializable {

    /**
     * Inclusive bounds that setSharedThreatsLimit enforces, public so callers can read them.
     */
    public static final int TREATS_LIMIT_MAX = 4;
    public static final int TREATS_LIMIT_MIN = 1;
    /**
     * Starting value of the per-hour limit when neither the JSON nor a setter supplies one.
     */
    private static final int DEFAULT_TREATS_LIMIT = 2;
    private static final String UTC_TIME_ZONE = "UTC";
    private static final String LOG_TAG = "CubeSettings";
    /**
     * Fixed stream version ID; changing it makes previously serialized instances fail to
     * deserialize.
     */
    private static final long serialVersionUID = 1474687813584724574L;

    @SerializedName("publicSharedLaser")
    private boolean mPublicSharedLaser;

    @SerializedName("publicSharedSound")
    private boolean mPublicSharedSound;

    @SerializedName("publicSharedTreats")
    private boolean mPublicSharedTreats;

    /**
     * Advanced public sharing has an enabled flag, a current state, an int days value and
     * "since"/"till" hour strings; the strings are kept exactly as received and nothing in this
     * class parses them.
     */
    @SerializedName("isAdvancedPublicSharingEnabled")
    private boolean mIsAdvancedPublicSharingEnabled;

    @SerializedName("isAdvancedPublicShared")
    private boolean mIsAdvancedPublicShared;

    @SerializedName("advancedPublicSharingDays")
    private int mAdvancedPublicSharingDays;

    @SerializedName("advancedPublicSharingHoursSince")
    private String mAdvancedPublicSharingHoursSince;

    @SerializedName("advancedPublicSharingHoursTill")
    private String mAdvancedPublicSharingHoursTill;

    /**
     * The friends-sharing group mirrors the public toggles and adds pan-tilt, with its own days
     * value and hour strings.
     */
    @SerializedName("isSharedForFriends")
    private boolean mIsSharedForFriends;

    @SerializedName("friendsSharedLaser")
    private boolean mFriendsSharedLaser;

    @SerializedName("friendsSharedPanTilt")
    private boolean mFriendsSharedPanTilt;

    @SerializedName("friendsSharedSound")
    private boolean mFriendsSharedSound;

    @SerializedName("friendsSharedTreats")
    private boolean mFriendsSharedTreats;

    @SerializedName("friendsSharedHoursSince")
    private String mFriendsSharedHoursSince;

    @SerializedName("friendsSharedHoursTill")
    private String mFriendsSharedHoursTill;

    @SerializedName("friendsSharedDays")
    private int mFriendsSharedDays;

    /**
     * Uses the same JSON keys as AutoShootSettings (enabled, schedule, power, count), but here the
     * schedule is a Set and power and count are boxed, so they stay null when the JSON omits them.
     */
    @SerializedName("isAutoShootEnabled")
    private boolean mAutoShootEnabled;

    @SerializedName("initialTreatDispenserState")
    private boolean mInitialTreatsState;

    @SerializedName("initialLaserState")
    private boolean mInitialLaserState;

    @SerializedName("isPublic")
    private boolean mIsPublic;

    @SerializedName("ptt")
    private boolean mIsPtt;

    /**
     * Boxed and nullable, so a missing key leaves the value null rather than 0.
     */
    @Nullable
    @SerializedName("notification_frequency")
    private Integer mNotificationFrequency;

    @Nullable
    @SerializedName("timezone")
    private String mTimezone;

    @SerializedName("currentTime")
    private String mCurrentTime;

    /**
     * Keys containing colons or dashes are mapped only through SerializedName; the Java field
     * names do not need to match them.
     */
    @SerializedName("video:picture_rotation")
    private Integer mPictureRotation;

    @SerializedName("motion_detection_sensitivity")
    private Integer mMotionDetectionSensitivity;

    @SerializedName("audio:let-me-hear-my-pet")
    private boolean mInputAudioState;

    @SerializedName("audio:let-my-pet-hear-me")
    private boolean mOutputAudioState;

    @SerializedName("name")
    private String mAlnorelName;


    /**
     * The Java name differs from the JSON key "flingsLimitPerHour". Gson writes the field directly
     * and skips the range check, so a deserialized value can fall outside 1..4.
     */
    @SerializedName("flingsLimitPerHour")
    private int mSharedThreatsLimit = DEFAULT_TREATS_LIMIT;

    @SerializedName("autoShootSchedule")
    private Set<AutoshootScheduleItem> mAutoshootScheduleItems;

    @SerializedName("autoShootPower")
    private Integer mAutoShootPower;

    @SerializedName("autoShootCount")
    private Integer mAutoShootCount;

    public int getAdvancedPublicSharingDays() {
        return mAdvancedPublicSharingDays;
    }

    public String getAdvancedPublicSharingHoursSince() {
        return mAdvancedPublicSharingHoursSince;
    }

    public String getAdvancedPublicSharingHoursTill() {
        return mAdvancedPublicSharingHoursTill;
    }

    /**
     * These boxed getters can return null, and unboxing that null into an int throws
     * NullPointerException.
     */
    public Integer getAutoShootCount() {
        return mAutoShootCount;
    }

    public Integer getAutoShootPower() {
        return mAutoShootPower;
    }

    public Set<AutoshootScheduleItem> getAutoshootScheduleItems() {
        return mAutoshootScheduleItems;
    }

    public String getCurrentTime() {
        return mCurrentTime;
    }

    public int getFriendsSharedDays() {
        return mFriendsSharedDays;
    }

    public String getFriendsSharedHoursSince() {
        return mFriendsSharedHoursSince;
    }

    public String getFriendsSharedHoursTill() {
        return mFriendsSharedHoursTill;
    }

    public boolean getInputAudioState() {
        return mInputAudioState;
    }

    public Integer getMotionDetectionSensitivity() {
        return mMotionDetectionSensitivity;
    }

    @Nullable
    public Integer getNotificationFrequency() {
        return mNotificationFrequency;
    }

    public boolean getOutputAudioState() {
        return mOutputAudioState;
    }

    public String getAlnorelName() {
        return mAlnorelName;
    }

    /**
     * This is the only getter that substitutes a default: a missing rotation reads as 0.
     */
    public Integer getPictureRotation() {
        return mPictureRotation == null ? 0 : mPictureRotation;
    }

    public int getSharedThreatsLimit() {
        return mSharedThreatsLimit;
    }

    @Nullable
    public String getTimezone() {
        return mTimezone;
    }

    public boolean isAdvancedPublicShared() {
        return mIsAdvancedPublicShared;
    }

    public boolean isAdvancedPublicSharingEnabled() {
        return mIsAdvancedPublicSharingEnabled;
    }

    public boolean isAutoShootEnabled() {
        return mAutoShootEnabled;
    }

    public boolean isFriendsSharedLaser() {
        return mFriendsSharedLaser;
    }

    public boolean isFriendsSharedPanTilt() {
        return mFriendsSharedPanTilt;
    }

    public boolean isFriendsSharedSound() {
        return mFriendsSharedSound;
    }

    public boolean isFriendsSharedTreats() {
        return mFriendsSharedTreats;
    }

    /**
     * Returns the flag stored under "initialLaserState"; the next getter likewise returns the flag
     * stored under "initialTreatDispenserState".
     */
    public boolean isInitialLaserShared() {
        return mInitialLaserState;
    }

    public boolean isInitialTreatsShared() {
        return mInitialTreatsState;
    }

    public boolean isPttMode() {
        return mIsPtt;
    }

    public boolean isPublic() {
        return mIsPublic;
    }

    public boolean isPublicSharedLaser() {
        return mPublicSharedLaser;
    }

    public boolean isPublicSharedSound() {
        return mPublicSharedSound;
    }

    public boolean isPublicSharedTreats() {
        return mPublicSharedTreats;
    }

    public boolean isSharedForFriends() {
        return mIsSharedForFriends;
    }

    /**
     * Setters other than setSharedThreatsLimit store their argument without any check.
     */
    public void setInitialLaserState(boolean initialLaserState) {
        mInitialLaserState = initialLaserState;
    }

    public void setInitialTreatsState(boolean initialTreatsState) {
        mInitialTreatsState = initialTreatsState;
    }

    public void setInputAudioState(boolean inputAudioState) {
        mInputAudioState = inputAudioState;
    }

    public void setMotionDetectionSensitivity(Integer motionDetectionSensitivity) {
        mMotionDetectionSensitivity = motionDetectionSensitivity;
    }

    public void setNotificationFrequency(@Nullable Integer notificationFrequency) {
        mNotificationFrequency = notificationFrequency;
    }

    public void setOutputAudioState(boolean outputAudioState) {
        mOutputAudioState = outputAudioState;
    }

    public void setAlnorelName(String alnorelName) {
        mAlnorelName = alnorelName;
    }

    public void setPublic(boolean aPublic) {
        mIsPublic = aPublic;
    }

    /**
     * Example: 3 is stored, while 0 or 5 throws IllegalArgumentException and leaves the previous
     * value in place.
     */
    public void setSharedThreatsLimit(@IntRange(from = TREATS_LIMIT_MIN, to = TREATS_LIMIT_MAX) int sharedThreatsLimit) {
        if (sharedThreatsLimit >= TREATS_LIMIT_MIN && sharedThreatsLimit <= TREATS_LIMIT_MAX) {
            mSharedThreatsLimit = sharedThreatsLimit;
        } else {
            throw new IllegalArgumentException(
                    String.format(
                            "Invalid value sharedThreatsLimit: %d. Valid range: %d - %d",
                            sharedThreatsLimit,
                            TREATS_LIMIT_MIN,
                            TREATS_LIMIT_MAX
                    )
            );
        }
    }

    public void setTimezone(String timezone) {
        mTimezone = timezone;
    }
}
