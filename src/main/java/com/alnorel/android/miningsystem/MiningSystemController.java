/*
 * Decides whether the rating dialog should be shown, using a MiningProfile kept as JSON in
 * SharedPreferences. The constructor loads or defaults the profile, counts one launch and
 * evaluates shouldShowDialog. transitionTo records the user's choices and saves the profile.
 * updateDialogVisibility re-evaluates the flag from the current state, the days since the last
 * action and the launch count.
 */
package com.alnorel.android.miningsystem;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.alnorel.android.logging.LogScopes;
import com.alnorel.logger.Logger;

import java.util.ArrayList;

public class MiningSystemController {
    private static final String TAG = "MiningSystemController";
    private static final String SHARED_PREFERENCES_KEY = "mining_profile_cash_key";
    private MiningProfile profile;
    private final SharedPreferences preferences;
    private final Gson gson;
    /**
     * Set by updateDialogVisibility. The states ACTION_APP_RATED and ACTION_USER_CREATE_POST, and
     * a rated profile, leave it at its previous value.
     */
    public boolean shouldShowDialog;
    /**
     * Every state passed to transitionTo on this instance. It is not saved, so it starts empty for
     * each new controller.
     */
    private final ArrayList<State> stateHistory = new ArrayList<>();

    public MiningSystemController(SharedPreferences preferences, Gson gson) {
        if (preferences == null) {
            throw new IllegalArgumentException("preferences can't be null");
        }
        if (gson == null) {
            throw new IllegalArgumentException("gson can't be null");
        }
        this.preferences = preferences;
        this.gson = gson;
        String profileJson = this.preferences.getString(SHARED_PREFERENCES_KEY, "");
        if (TextUtils.isEmpty(profileJson)) {
            profile = MiningProfile.createDefault();
        } else {
            try {
                profile = this.gson.fromJson(profileJson, MiningProfile.class);
                // Malformed or incomplete JSON falls back to a fresh default profile instead of
                // failing construction.
                if (profile == null || profile.currentState == null) {
                    profile = MiningProfile.createDefault();
                }
            } catch (Exception e) {
                Logger.error(LogScopes.MINING_SYSTEM, TAG, "Error happened during MiningProfile deserialization", e);
                profile = MiningProfile.createDefault();
            }
        }
        // Each construction counts as one launch. The new count is saved only through
        // updateDialogVisibility or transitionTo, and updateDialogVisibility saves only while
        // isRated is false.
        profile.launchesCount++;
        updateDialogVisibility();
    }

    public final void updateDialogVisibility() {
        Logger.debug(LogScopes.MINING_SYSTEM, TAG, "current state = " + profile.currentState);
        Logger.debug(LogScopes.MINING_SYSTEM, TAG, "isRated = " + profile.isRated);
        if (!profile.isRated) {
            switch (profile.currentState) {
                case INITIAL:
                    //Initially, ask the user to mark the app after waiting 3 days and more than 3 app launches.
                    //And make sure the user has posted more than 1 response.
                    shouldShowDialog = !(!hasDaysPassed(3)
                            || profile.launchesCount <= 3
                            || !profile.hasMoreThanOnePost);
                    break;
                case WAIT_AFTER_IGNORE:
                    //If the user ignores the dialog, ask again after 7 days,
                    //or on every third launch unless it was already ignored in this session.
                    shouldShowDialog = hasDaysPassed(7) || profile.launchesCount % 3 == 0 && !stateHistory.contains(State.WAIT_AFTER_IGNORE);
                    break;
                case WAIT_AFTER_LIKE:
                    //Ask again when the profile was set up with another version, or after 30 days.
                    shouldShowDialog = 1171 != profile.setupWithVersionApp || hasDaysPassed(30);
                    break;
                case WAIT_AFTER_DISLIKE:
                    //After declining to give feedback, the user is asked 60 days later.
                    shouldShowDialog = hasDaysPassed(60);
                    break;
                case ACTION_APP_RATED: break;
                case ACTION_USER_CREATE_POST: break;
                default:
                    throw new IllegalStateException("Wrong mining handling step: " + profile.currentState);
            }
            saveProfile();
        }
    }

    public final void transitionTo(State newState) {
        if (newState == null) {
            throw new IllegalArgumentException("state can't be null");
        }
        // Recorded before the switch, so INITIAL and the action states also appear in the session
        // history checked by the WAIT_AFTER_IGNORE rule.
        stateHistory.add(newState);
        switch (newState) {
            case INITIAL: break;
            // Only the waiting states replace currentState and restart the day count. The action
            // states set flags and keep the current state.
            case WAIT_AFTER_IGNORE: case WAIT_AFTER_LIKE: case WAIT_AFTER_DISLIKE:
                profile.currentState = newState;
                profile.actionDate = System.currentTimeMillis();
                break;
            case ACTION_APP_RATED:
                profile.isRated = true;
                break;
            case ACTION_USER_CREATE_POST:
                profile.hasMoreThanOnePost = true;
                break;
            default:
                throw new IllegalArgumentException("Wrong mining handling step: " + newState);
        }
        saveProfile();
    }

    private void saveProfile() {
        String json = gson.toJson(profile);
        preferences.edit().putString(SHARED_PREFERENCES_KEY, json).apply();
    }

    private boolean hasDaysPassed(int daysBetweenActions) {
        if (daysBetweenActions < 0) {
            throw new IllegalArgumentException("daysBetweenActions < 0, was:" + daysBetweenActions);
        }
        // Integer division truncates to whole days: an actionDate 2.9 days ago gives 2, so
        // hasDaysPassed(3) is false. A future actionDate gives a count at or below zero, which is
        // false for any positive argument.
        return ((System.currentTimeMillis() - profile.actionDate) / (1000 * 60 * 60 * 24) >= daysBetweenActions);
    }
}
