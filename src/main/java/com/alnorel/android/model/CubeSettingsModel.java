/*
 * Holds one snapshot of settings: sharing flags, day counts and hour bounds for a public and a
 * friends audience, auto-shoot flags, schedule and numbers, audio and video values, a name, a date
 * and a motion sensitivity. The model has no setters; values go in only through the nested
 * Builder, via newBuilder() for a blank start or buildUpon() to edit a copy of an existing model.
 * build() hands the builder to the private constructor, which copies every field across by plain
 * assignment. The Calendar getters derive fresh Calendar objects from the stored Dates on each
 * call, and the schedule getter exposes the set read-only.
 */
package com.alnorel.android.model;

import android.text.TextUtils;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import com.alnorel.android.setup.helpers.CollectionsHelper;

import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;

/**
 * Every field is written once, in the private constructor, so changing a setting means calling
 * buildUpon(), applying setters and calling build() to get a new instance.
 */
public class CubeSettingsModel {

    public static final int TREATS_LIMIT_MIN = 1;
    public static final int TREATS_LIMIT_MAX = 4;

    private boolean mIsPublicShared;
    private boolean mIsAdvancedPublicShared;
    private boolean mIsPublicSharedSound;
    private boolean mIsPublicSharedLaser;
    private boolean mIsPublicSharedTreats;
    private int mShareTreatsLimit;
    private int mPublicSharedDays;
    /**
     * These Date references are the same objects the builder held at build() time; the Calendar
     * getters below read them, and a null here makes those getters throw a NullPointerException.
     */
    private Date mPublicSharedHoursSince;
    private Date mPublicSharedHoursTill;

    private boolean mIsFriendsShared;
    private boolean mIsFriendsSharedSound;
    private boolean mIsFriendsSharedLaser;
    private boolean mIsFriendsSharedPanTilt;
    private boolean mIsFriendsSharedTreats;
    private int mFriendsSharedDays;
    private Date mFriendsSharedHoursSince;
    private Date mFriendsSharedHoursTill;

    private boolean mIsInitialLaserShared;
    private boolean mIsInitialTreatsShared;
    private boolean mIsAutoShootEnabled;
    /**
     * Ordering and duplicate detection come from whatever comparator the set was created with; a
     * builder made by buildUpon() always uses AutoshootScheduleItemModel.Comparator.
     */
    private SortedSet<AutoshootScheduleItemModel> mScheduleItemModels;
    private int mAutoShootPower;
    private int mAutoShootCount;
    private boolean mInputAudioState;
    private boolean mOutputAudioState;
    private int mVideoRotation;

    private String mAlnorelName;
    private Date mCurrentDate;
    private int mMotionSensitivity;

    /**
     * Returns a builder that starts from a deep copy of this model, so edits made through it leave
     * this instance untouched; the copy constructor dereferences the four hour Dates, the current
     * date and the schedule set, so all must be non-null here.
     */
    @NonNull
    public Builder buildUpon() {
        return new Builder(this);
    }

    public boolean isPublicShared() {
        return mIsPublicShared;
    }

    public boolean isAdvancedPublicShared() {
        return mIsAdvancedPublicShared;
    }

    public boolean isPublicSharedSound() {
        return mIsPublicSharedSound;
    }

    public boolean isPublicSharedLaser() {
        return mIsPublicSharedLaser;
    }

    public boolean isPublicSharedTreats() {
        return mIsPublicSharedTreats;
    }

    public int getShareTreatsLimit() {
        return mShareTreatsLimit;
    }

    public int getPublicSharedDays() {
        return mPublicSharedDays;
    }

    public Date getPublicSharedHoursSince() {
        return mPublicSharedHoursSince;
    }

    public Date getPublicSharedHoursTill() {
        return mPublicSharedHoursTill;
    }

    /**
     * A new Calendar is created on each call from Calendar.getInstance(), so it takes the default
     * time zone and locale, and only its instant is set; for example, a stored Date of 0 ms yields
     * a Calendar at the epoch, shown in local time. Callers may change the returned Calendar
     * freely since it is not stored.
     */
    public Calendar getPublicSharedHoursSinceCalendar() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(getPublicSharedHoursSince().getTime());
        return calendar;
    }

    /**
     * Same derivation as the "since" Calendar: a new default-zone Calendar set to the stored
     * instant, with nothing shared between calls.
     */
    public Calendar getPublicSharedHoursTillCalendar() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(getPublicSharedHoursTill().getTime());
        return calendar;
    }

    public boolean isFriendsShared() {
        return mIsFriendsShared;
    }

    public boolean isFriendsSharedSound() {
        return mIsFriendsSharedSound;
    }

    public boolean isFriendsSharedLaser() {
        return mIsFriendsSharedLaser;
    }

    public boolean isFriendsSharedPanTilt() {
        return mIsFriendsSharedPanTilt;
    }

    public boolean isFriendsSharedTreats() {
        return mIsFriendsSharedTreats;
    }

    public int getFriendsSharedDays() {
        return mFriendsSharedDays;
    }

    public Date getFriendsSharedHoursSince() {
        return mFriendsSharedHoursSince;
    }

    public Date getFriendsSharedHoursTill() {
        return mFriendsSharedHoursTill;
    }

    /**
     * Builds a new default-zone Calendar from the friends "since" Date on every call, so changes
     * to the returned object never reach the model.
     */
    public Calendar getFriendsSharedHoursSinceCalendar() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(getFriendsSharedHoursSince().getTime());
        return calendar;
    }

    /**
     * Built like the other Calendar getters, from the friends "till" Date, and never cached.
     */
    public Calendar getFriendsSharedHoursTillCalendar() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(getFriendsSharedHoursTill().getTime());
        return calendar;
    }

    public boolean isAutoShootEnabled() {
        return mIsAutoShootEnabled;
    }

    /**
     * The wrapper blocks add and remove, but it is a view rather than a copy, so it still reflects
     * any later change made to the underlying set object.
     */
    public Set<AutoshootScheduleItemModel> getScheduleItemModels() {
        return Collections.unmodifiableSet(mScheduleItemModels);
    }

    public int getAutoShootPower() {
        return mAutoShootPower;
    }

    public int getAutoShootCount() {
        return mAutoShootCount;
    }

    public boolean isInitialLaserShared() {
        return mIsInitialLaserShared;
    }

    public boolean isInitialTreatsShared() {
        return mIsInitialTreatsShared;
    }

    public String getAlnorelName() {
        return mAlnorelName;
    }

    public Date getCurrentDate() {
        return mCurrentDate;
    }

    public int getMotionSensitivity() {
        return mMotionSensitivity;
    }

    public boolean getInputAudioState() {
        return mInputAudioState;
    }

    public boolean getOutputAudioState() {
        return mOutputAudioState;
    }

    public int getVideoRotation() {
        return mVideoRotation;
    }

    /**
     * The schedule set is rendered through CollectionsHelper.collectionToString rather than the
     * set's own toString, and the name is wrapped in single quotes.
     */
    @Override
    @NonNull
    public String toString() {
        return "CubeSettingsModel{" +
                "mIsPublicShared=" + mIsPublicShared +
                ", mIsAdvancedPublicShared=" + mIsAdvancedPublicShared +
                ", mIsPublicSharedSound=" + mIsPublicSharedSound +
                ", mIsPublicSharedLaser=" + mIsPublicSharedLaser +
                ", mIsPublicSharedTreats=" + mIsPublicSharedTreats +
                ", mShareTreatsLimit=" + mShareTreatsLimit +
                ", mPublicSharedDays=" + mPublicSharedDays +
                ", mPublicSharedHoursSince=" + mPublicSharedHoursSince +
                ", mPublicSharedHoursTill=" + mPublicSharedHoursTill +
                ", mIsFriendsShared=" + mIsFriendsShared +
                ", mIsFriendsSharedSound=" + mIsFriendsSharedSound +
                ", mIsFriendsSharedLaser=" + mIsFriendsSharedLaser +
                ", mIsFriendsSharedPanTilt=" + mIsFriendsSharedPanTilt +
                ", mIsFriendsSharedTreats=" + mIsFriendsSharedTreats +
                ", mFriendsSharedDays=" + mFriendsSharedDays +
                ", mFriendsSharedHoursSince=" + mFriendsSharedHoursSince +
                ", mFriendsSharedHoursTill=" + mFriendsSharedHoursTill +
                ", mIsInitialLaserShared=" + mIsInitialLaserShared +
                ", mIsInitialTreatsShared=" + mIsInitialTreatsShared +
                ", mIsAutoShootEnabled=" + mIsAutoShootEnabled +
                ", mScheduleItemModels=" + CollectionsHelper.collectionToString(mScheduleItemModels) +
                ", mAutoShootPower=" + mAutoShootPower +
                ", mAutoShootCount=" + mAutoShootCount +
                ", mInputAudioState=" + mInputAudioState +
                ", mOutputAudioState=" + mOutputAudioState +
                ", mAlnorelName='" + mAlnorelName + '\'' +
                ", mCurrentDate=" + mCurrentDate +
                '}';
    }

    /**
     * Each field is assigned from the builder by reference, so the built model and the builder
     * share the same Date objects and the same schedule set; a later addScheduleItemModels or
     * removeScheduleItemModels on that builder therefore also changes what this model reports.
     */
    private CubeSettingsModel(@NonNull Builder builder) {
        mIsPublicShared = builder.mIsPublicShared;
        mIsAdvancedPublicShared = builder.mIsAdvancedPublicShared;
        mIsPublicSharedSound = builder.mIsPublicSharedSound;
        mIsPublicSharedLaser = builder.mIsPublicSharedLaser;
        mIsPublicSharedTreats = builder.mIsPublicSharedTreats;
        mShareTreatsLimit = builder.mShareTreatsLimit;
        mPublicSharedDays = builder.mPublicSharedDays;
        mPublicSharedHoursSince = builder.mPublicSharedHoursSince;
        mPublicSharedHoursTill = builder.mPublicSharedHoursTill;
        mIsFriendsShared = builder.mIsFriendsShared;
        mIsFriendsSharedSound = builder.mIsFriendsSharedSound;
        mIsFriendsSharedLaser = builder.mIsFriendsSharedLaser;
        mIsFriendsSharedPanTilt = builder.mIsFriendsSharedPanTilt;
        mIsFriendsSharedTreats = builder.mIsFriendsSharedTreats;
        mFriendsSharedDays = builder.mFriendsSharedDays;
        mFriendsSharedHoursSince = builder.mFriendsSharedHoursSince;
        mFriendsSharedHoursTill = builder.mFriendsSharedHoursTill;
        mIsInitialLaserShared = builder.mIsInitialLaserShared;
        mIsInitialTreatsShared = builder.mIsInitialTreatsShared;
        mIsAutoShootEnabled = builder.mIsAutoShootEnabled;
        mScheduleItemModels = builder.mScheduleItemModels;
        mAutoShootPower = builder.mAutoShootPower;
        mAutoShootCount = builder.mAutoShootCount;
        mAlnorelName = builder.mAlnorelName;
        mCurrentDate = builder.mCurrentDate;
        mMotionSensitivity = builder.mMotionSensitivity;
        mVideoRotation = builder.mVideoRotation;
        mInputAudioState = builder.mInputAudioState;
        mOutputAudioState = builder.mOutputAudioState;
    }

    /**
     * A builder made this way starts with Java defaults: false flags, zero numbers and null Dates,
     * name and schedule set. setScheduleItemModels must be called before addScheduleItemModels or
     * removeScheduleItemModels, because both use the set directly.
     */
    @NonNull
    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Collects values through chained setters, each returning this builder, and produces the model
     * in build(). Setters that take objects reject null with an IllegalArgumentException, while
     * most int setters accept any value.
     */
    public static class Builder {

        private boolean mIsPublicShared;
        private boolean mIsAdvancedPublicShared;
        private boolean mIsPublicSharedSound;
        private boolean mIsPublicSharedLaser;
        private boolean mIsPublicSharedTreats;
        private int mShareTreatsLimit;
        private int mPublicSharedDays;
        private Date mPublicSharedHoursSince;
        private Date mPublicSharedHoursTill;

        private boolean mIsFriendsShared;
        private boolean mIsFriendsSharedSound;
        private boolean mIsFriendsSharedLaser;
        private boolean mIsFriendsSharedPanTilt;
        private boolean mIsFriendsSharedTreats;
        private int mFriendsSharedDays;
        private Date mFriendsSharedHoursSince;
        private Date mFriendsSharedHoursTill;

        private boolean mIsInitialLaserShared;
        private boolean mIsInitialTreatsShared;
        private boolean mIsAutoShootEnabled;
        /**
         * Stays null until setScheduleItemModels is called or the copy constructor fills it with a
         * fresh TreeSet.
         */
        private SortedSet<AutoshootScheduleItemModel> mScheduleItemModels;
        private int mAutoShootPower;
        private int mAutoShootCount;
        private boolean mInputAudioState;
        private boolean mOutputAudioState;
        private int mVideoRotation;

        private String mAlnorelName;
        private Date mCurrentDate;
        private int mMotionSensitivity;

        public Builder setPublicShared(boolean isPublicShared) {
            mIsPublicShared = isPublicShared;
            return this;
        }

        public Builder setAdvancedPublicShared(boolean isAdvancedPublicShared) {
            mIsAdvancedPublicShared = isAdvancedPublicShared;
            return this;
        }

        public Builder setPublicSharedSound(boolean isPublicSharedSound) {
            mIsPublicSharedSound = isPublicSharedSound;
            return this;
        }

        public Builder setPublicSharedLaser(boolean isPublicSharedLaser) {
            mIsPublicSharedLaser = isPublicSharedLaser;
            return this;
        }

        public Builder setPublicSharedTreats(boolean isPublicSharedTreats) {
            mIsPublicSharedTreats = isPublicSharedTreats;
            return this;
        }

        /**
         * The range check runs before the assignment, so a rejected value leaves the previous
         * limit in place. The exception text reports the value and the 1 - 4 range, for example
         * "Invalid value ... 7. Valid range: 1 - 4".
         */
        public Builder setShareTreatsLimit(@IntRange(from = TREATS_LIMIT_MIN, to = TREATS_LIMIT_MAX) int shareTreatsLimit) {
            if (shareTreatsLimit < TREATS_LIMIT_MIN || shareTreatsLimit > TREATS_LIMIT_MAX) {
                throw new IllegalArgumentException(
                        String.format(
                                "Invalid value sharedThreatsLimit: %d. Valid range: %d - %d",
                                shareTreatsLimit,
                                TREATS_LIMIT_MIN,
                                TREATS_LIMIT_MAX
                        )
                );
            }
            mShareTreatsLimit = shareTreatsLimit;
            return this;
        }

        public Builder setPublicSharedDays(int publicSharedDays) {
            mPublicSharedDays = publicSharedDays;
            return this;
        }

        /**
         * The Date is stored as given, not copied, so later mutation of the caller's Date object
         * also changes the value held here and in any model built from it.
         */
        public Builder setPublicSharedHoursSince(@NonNull Date publicSharedHoursSince) {
            if(publicSharedHoursSince == null) {
                throw new IllegalArgumentException("publicSharedHoursSince can't be null");
            }
            mPublicSharedHoursSince = publicSharedHoursSince;
            return this;
        }

        public Builder setPublicSharedHoursTill(@NonNull Date publicSharedHoursTill) {
            if(publicSharedHoursTill == null) {
                throw new IllegalArgumentException("publicSharedHoursTill can't be null");
            }
            mPublicSharedHoursTill = publicSharedHoursTill;
            return this;
        }

        public Builder setFriendsShared(boolean isFriendsShared) {
            mIsFriendsShared = isFriendsShared;
            return this;
        }

        public Builder setFriendsSharedSound(boolean isFriendsSharedSound) {
            mIsFriendsSharedSound = isFriendsSharedSound;
            return this;
        }

        public Builder setFriendsSharedLaser(boolean isFriendsSharedLaser) {
            mIsFriendsSharedLaser = isFriendsSharedLaser;
            return this;
        }

        public Builder setFriendsSharedPanTilt(boolean isFriendsSharedPanTilt) {
            mIsFriendsSharedPanTilt = isFriendsSharedPanTilt;
            return this;
        }

        public Builder setFriendsSharedTreats(boolean isFriendsSharedTreats) {
            mIsFriendsSharedTreats = isFriendsSharedTreats;
            return this;
        }

        public Builder setFriendsSharedDays(int friendsSharedDays) {
            mFriendsSharedDays = friendsSharedDays;
            return this;
        }

        public Builder setFriendsSharedHoursSince(@NonNull Date friendsSharedHoursSince) {
            if(friendsSharedHoursSince == null) {
                throw new IllegalArgumentException("friendsSharedHoursSince can't be null");
            }
            this.mFriendsSharedHoursSince = friendsSharedHoursSince;
            return this;
        }

        public Builder setFriendsSharedHoursTill(@NonNull Date friendsSharedHoursTill) {
            if(friendsSharedHoursTill == null) {
                throw new IllegalArgumentException("friendsSharedHoursTill can't be null");
            }
            this.mFriendsSharedHoursTill = friendsSharedHoursTill;
            return this;
        }

        public Builder setInitialLaserShared(boolean isInitialLaserShared) {
            mIsInitialLaserShared = isInitialLaserShared;
            return this;
        }

        public Builder setInitialTreatsShared(boolean isInitialTreatsShared) {
            mIsInitialTreatsShared = isInitialTreatsShared;
            return this;
        }

        public Builder setAutoShootEnabled(boolean isAutoShootEnabled) {
            mIsAutoShootEnabled = isAutoShootEnabled;
            return this;
        }

        /**
         * The set is kept as the same object, so its comparator decides ordering, and the caller's
         * later changes to it show through in this builder and in built models.
         */
        public Builder setScheduleItemModels(@NonNull SortedSet<AutoshootScheduleItemModel> scheduleItemModels) {
            if(scheduleItemModels == null) {
                throw new IllegalArgumentException("scheduleItemModels can't be null");
            }
            mScheduleItemModels = scheduleItemModels;
            return this;
        }

        /**
         * Adding works as replace-by-time: an existing item with the same localized time is taken
         * out first, so the set ends up holding target for that time instead of the older entry.
         */
        public Builder addScheduleItemModels(@NonNull AutoshootScheduleItemModel target) {
            if(target == null) {
                throw new IllegalArgumentException("target can't be null");
            }
            // Without this removal, a comparator that treats two items at the same time as equal
            // would make the TreeSet ignore the new item and keep the old one.
            removeScheduleItemModels(target);
            mScheduleItemModels.add(target);
            return this;
        }

        /**
         * Scans the set in its sort order and removes at most one item, the first whose localized
         * time equals the target's; if none matches, the set is left unchanged and the builder is
         * still returned.
         */
        public Builder removeScheduleItemModels(@NonNull AutoshootScheduleItemModel target) {
            if(target == null) {
                throw new IllegalArgumentException("target can't be null");
            }

            Iterator<AutoshootScheduleItemModel> iterator = mScheduleItemModels.iterator();
            while (iterator.hasNext()) {
                AutoshootScheduleItemModel item = iterator.next();
                // Matching uses equals on getLocalizedTime() only, so any other field of the
                // target is ignored when picking the entry to remove.
                if(item.getLocalizedTime().equals(target.getLocalizedTime())) {
                    // Removing through the iterator rather than the set avoids a
                    // ConcurrentModificationException during the scan.
                    iterator.remove();
                    // The loop stops after the first match, so a set holding two items with the
                    // same time keeps the second.
                    break;
                }
            }

            return this;
        }

        /**
         * No range check is applied here, nor in setAutoShootCount, setVideoRotation,
         * setMotionSensitivity or the day-count setters, so any int, including negatives, is
         * stored as given.
         */
        public Builder setAutoShootPower(int autoShootPower) {
            mAutoShootPower = autoShootPower;
            return this;
        }

        public Builder setAutoShootCount(int autoShootCount) {
            mAutoShootCount = autoShootCount;
            return this;
        }

        public Builder setInputAudioState(boolean inputAudioState) {
            mInputAudioState = inputAudioState;
            return this;
        }

        public Builder setOutputAudioState(boolean outputAudioState) {
            mOutputAudioState = outputAudioState;
            return this;
        }

        public Builder setVideoRotation(int videoRotation) {
            mVideoRotation = videoRotation;
            return this;
        }

        /**
         * TextUtils.isEmpty is true for both null and a zero-length string, so either one throws,
         * while a string of spaces is accepted.
         */
        public Builder setAlnorelName(@NonNull String alnorelName) {
            if(TextUtils.isEmpty(alnorelName)) {
                throw new IllegalArgumentException("alnorelName can't be null or empty");
            }
            mAlnorelName = alnorelName;
            return this;
        }

        /**
         * Stored by reference like the other Date setters, so the caller should not mutate the
         * Date afterward if the value must stay fixed.
         */
        public Builder setCurrentDate(@NonNull Date currentDate) {
            if(currentDate == null) {
                throw new IllegalArgumentException("currentDate can't be null");
            }
            mCurrentDate = currentDate;
            return this;
        }

        public Builder setMotionSensitivity(int motionSensitivity) {
            mMotionSensitivity = motionSensitivity;
            return this;
        }

        /**
         * Copy constructor behind buildUpon(): primitives and the name string are copied directly,
         * each Date is rebuilt from its millisecond value, and schedule items are cloned into a
         * new set, so edits to this builder never reach the source model.
         */
        public Builder(@NonNull CubeSettingsModel cubeSettingsModel) {
            mIsPublicShared = cubeSettingsModel.mIsPublicShared;
            mIsAdvancedPublicShared = cubeSettingsModel.mIsAdvancedPublicShared;
            mIsPublicSharedSound = cubeSettingsModel.mIsPublicSharedSound;
            mIsPublicSharedLaser = cubeSettingsModel.mIsPublicSharedLaser;
            mIsPublicSharedTreats = cubeSettingsModel.mIsPublicSharedTreats;
            mShareTreatsLimit = cubeSettingsModel.mShareTreatsLimit;
            mPublicSharedDays = cubeSettingsModel.mPublicSharedDays;
            // A new Date with the same getTime() value gives the builder its own object; the
            // source Date must be non-null or this line throws a NullPointerException.
            mPublicSharedHoursSince = new Date(cubeSettingsModel.mPublicSharedHoursSince.getTime());
            mPublicSharedHoursTill = new Date(cubeSettingsModel.mPublicSharedHoursTill.getTime());

            mIsFriendsShared = cubeSettingsModel.mIsFriendsShared;
            mIsFriendsSharedSound = cubeSettingsModel.mIsFriendsSharedSound;
            mIsFriendsSharedLaser = cubeSettingsModel.mIsFriendsSharedLaser;
            mIsFriendsSharedPanTilt = cubeSettingsModel.mIsFriendsSharedPanTilt;
            mIsFriendsSharedTreats = cubeSettingsModel.mIsFriendsSharedTreats;
            mFriendsSharedDays = cubeSettingsModel.mFriendsSharedDays;
            mFriendsSharedHoursSince = new Date(cubeSettingsModel.mFriendsSharedHoursSince.getTime());
            mFriendsSharedHoursTill = new Date(cubeSettingsModel.mFriendsSharedHoursTill.getTime());

            mIsInitialLaserShared = cubeSettingsModel.mIsInitialLaserShared;
            mIsInitialTreatsShared = cubeSettingsModel.mIsInitialTreatsShared;
            mIsAutoShootEnabled = cubeSettingsModel.mIsAutoShootEnabled;
            // The new set always uses AutoshootScheduleItemModel.Comparator, whatever comparator
            // the source set had, so the order of the copy follows that comparator.
            mScheduleItemModels = new TreeSet<>(new AutoshootScheduleItemModel.Comparator());
            for (AutoshootScheduleItemModel scheduleItemModel : cubeSettingsModel.mScheduleItemModels) {
                // Each item goes through its own buildUpon().build() round trip, so the copy holds
                // new item instances instead of sharing the source model's items.
                AutoshootScheduleItemModel clone = scheduleItemModel.buildUpon().build();
                mScheduleItemModels.add(clone);
            }
            mAutoShootPower = cubeSettingsModel.mAutoShootPower;
            mAutoShootCount = cubeSettingsModel.mAutoShootCount;

            mAlnorelName = cubeSettingsModel.mAlnorelName;
            mCurrentDate = new Date(cubeSettingsModel.mCurrentDate.getTime());
            mMotionSensitivity = cubeSettingsModel.mMotionSensitivity;
            mVideoRotation = cubeSettingsModel.mVideoRotation;
            mInputAudioState = cubeSettingsModel.mInputAudioState;
            mOutputAudioState = cubeSettingsModel.mOutputAudioState;
        }

        /**
         * Leaves every field at its Java default; newBuilder() returns a builder made this way.
         */
        public Builder() {
        }

        /**
         * No validation happens at build time, so fields never set keep their defaults, for
         * example a treats limit of 0, which setShareTreatsLimit itself would reject, and null
         * Dates that later make the Calendar getters and buildUpon() throw.
         */
        public CubeSettingsModel build() {
            return new CubeSettingsModel(this);
        }

    }
}
