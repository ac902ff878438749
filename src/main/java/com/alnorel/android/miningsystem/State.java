/*
 * Lists the rating-prompt states stored in MiningProfile and passed to transitionTo. Each
 * SerializedName equals the constant's name, so the JSON holds the plain names.
 */
package com.alnorel.android.miningsystem;

import com.google.gson.annotations.SerializedName;

public enum State {
    @SerializedName("INITIAL")
    INITIAL,
    @SerializedName("WAIT_AFTER_IGNORE")
    WAIT_AFTER_IGNORE,
    @SerializedName("WAIT_AFTER_LIKE")
    WAIT_AFTER_LIKE,
    @SerializedName("WAIT_AFTER_DISLIKE")
    WAIT_AFTER_DISLIKE,
    @SerializedName("ACTION_APP_RATED")
    ACTION_APP_RATED,
    @SerializedName("ACTION_USER_CREATE_POST")
    ACTION_USER_CREATE_POST,
}
