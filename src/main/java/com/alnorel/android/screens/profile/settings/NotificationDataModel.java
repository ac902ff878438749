/*
 * Immutable notification settings passed to the view's showNotificationSettings: an on/off flag
 * that may be null and a sound type that never is.
 */
package com.alnorel.android.screens.profile.settings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alnorel.android.domain.data.NotificationSoundType;

public class NotificationDataModel {
    private final Boolean soundEnabled;
    private final NotificationSoundType soundType;

    NotificationDataModel(
            @Nullable Boolean soundEnabled, @NonNull NotificationSoundType soundType) {
        // Checked at runtime as well, since the annotation alone does not stop a null from being
        // passed.
        if (soundType == null) {
            throw new IllegalArgumentException("soundType shouldn't be null");
        }

        this.soundEnabled = soundEnabled;
        this.soundType = soundType;
    }

    @NonNull
    NotificationSoundType getSoundType() {
        return soundType;
    }

    public Boolean getSoundEnabled() {
        return soundEnabled;
    }
}
