/*
 * Lists the notification sounds, each pairing a display name, a title string resource and a sound
 * file name, and maps a stored name or file name back to a constant. Both lookups compare exactly
 * and case-sensitively. Both fall back to DEFAULT for null, empty or unmatched input, so a caller
 * always gets a constant back.
 */
package com.alnorel.android.domain.data;

import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.alnorel.android.R;

public enum NotificationSoundType {
    CAT("Cat", R.string.notification_settings_cat_title, "cat.caf"),
    DOG("Dog", R.string.notification_settings_dog_title, "dog.caf"),
    /**
     * DEFAULT's file name is empty, so fromFileName only returns it through its empty-input check
     * or the final fallback.
     */
    DEFAULT("Default", R.string.notification_settings_default_title, "");

    private final String name;
    private final String fileName;
    @StringRes
    private final int stringRes;

    NotificationSoundType(String name, @StringRes int stringRes, String fileName) {
        this.stringRes = stringRes;
        this.name = name;
        this.fileName = fileName;
    }

    public String getFileName() {
        return fileName;
    }

    public String getName() {
        return name;
    }

    @StringRes
    public int getStringRes() {
        return stringRes;
    }

    public static NotificationSoundType fromFileName(@Nullable String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return DEFAULT;
        }

        NotificationSoundType[] types = values();
        for (NotificationSoundType type : types) {
            // For example, "cat.caf" returns CAT, while "Cat.caf" matches nothing and falls
            // through to DEFAULT.
            if (type.getFileName().equals(fileName)) {
                return type;
            }
        }

        return DEFAULT;
    }

    public static NotificationSoundType fromName(@Nullable String name) {
        if (TextUtils.isEmpty(name)) {
            return DEFAULT;
        }

        NotificationSoundType[] types = values();
        for (NotificationSoundType type : types) {
            if (type.getName().equals(name)) {
                return type;
            }
        }

        return DEFAULT;
    }
}
