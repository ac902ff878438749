/*
 * Holds rating-prompt data that MiningSystemController saves as JSON under the SerializedName
 * keys.
 */
package com.alnorel.android.miningsystem;

import com.google.gson.annotations.SerializedName;

class MiningProfile {
    @SerializedName("mCurrentState")
    State currentState;
    @SerializedName("mActionDate")
    long actionDate;
    @SerializedName("mLaunchesCount")
    int launchesCount;
    @SerializedName("mSetupWithVersionApp")
    int setupWithVersionApp;
    @SerializedName("mIsRated")
    boolean isRated;
    @SerializedName("mIsHasMoreThanOnePost")
    boolean hasMoreThanOnePost;

    /**
     * Starts in INITIAL with actionDate set to now, so day counts run from creation. Counters and
     * flags stay at zero and false.
     */
    static MiningProfile createDefault() {
        MiningProfile result = new MiningProfile();
        result.setupWithVersionApp = 1171;
        result.actionDate = System.currentTimeMillis();
        result.currentState = State.INITIAL;
        return result;
    }

}
