/*
 * Static helpers that tag Firebase Crashlytics reports. They record the current activity's simple
 * class name under the key "activity" and the user's id as text. A null activity class is
 * rejected, while a null profile is skipped, leaving any earlier user id in place.
 */
package com.alnorel.android.helpers;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.alnorel.android.core.network.entity.user.UserProfile;

public class CrashlyticsHelper {

    private CrashlyticsHelper() {}

    public static void setCurrentActivity(@NonNull Class<? extends Activity> activityClass) {
        if (activityClass == null) {
            throw new IllegalArgumentException("activity shouldn't be null");
        }
        FirebaseCrashlytics.getInstance().setCustomKey("activity", activityClass.getSimpleName());
    }

    public static void setUser(@Nullable UserProfile profile) {
        if (profile == null) {
            return;
        }

        FirebaseCrashlytics.getInstance().setUserId(String.valueOf(profile.getId()));
    }

}
