/*
 * Stores two independent boolean flags in a private SharedPreferences file. Each read returns
 * false until the matching write has stored true, and no method here sets either flag back to
 * false.
 */
package com.alnorel.android.screens.play;

import android.content.Context;
import android.content.SharedPreferences;

public class DefaultWrongLaserBehaviorRepository implements WrongLaserBehaviorRepository {

    private static final String FILENAME = "wrong_laser_behavior_preferences";
    private static final String KEY_IS_BEHAVIOR_REPORTED = "key_is_subsequent_wrong_laser_behavior_reported";
    private static final String KEY_IS_BEHAVIOR_SHOWN = "key_is_behavior_shown";

    private final SharedPreferences preferences;

    public DefaultWrongLaserBehaviorRepository(Context context) {
        // MODE_PRIVATE limits the file to this app; every instance opens the same named file, so
        // all instances share the flags.
        preferences = context.getSharedPreferences(FILENAME, Context.MODE_PRIVATE);
    }

    @Override
    public boolean isWrongLaserBehavior() {
        // Reads the reported key, which clearWrongLaserBehavior sets to true; it defaults to false
        // when the file or key is absent.
        return preferences.getBoolean(KEY_IS_BEHAVIOR_REPORTED, false);
    }

    @Override
    public void clearWrongLaserBehavior() {
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a following isWrongLaserBehavior call already returns true.
        preferences.edit()
                .putBoolean(KEY_IS_BEHAVIOR_REPORTED, true)
                .apply();
    }

    @Override
    public boolean wasWrongLaserBehaviorReported() {
        // Reads the shown key, the one that markBehaviorShown writes.
        return preferences.getBoolean(KEY_IS_BEHAVIOR_SHOWN, false);
    }

    /**
     * This method is not part of the interface, so callers need the concrete type to reach it.
     */
    public void markBehaviorShown() {
        preferences.edit()
                .putBoolean(KEY_IS_BEHAVIOR_SHOWN, true)
                .apply();
    }
}
