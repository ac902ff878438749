/*
 * Callbacks that apply one profile edit each, one setter per field. Every argument except the bio
 * text is marked non-null, and the location arrives as a pair of strings.
 */
package com.alnorel.android.screens.profile.settings;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;

import com.alnorel.android.domain.data.NotificationSoundType;
import com.alnorel.android.model.types.Gender;

import java.util.Calendar;

interface ProfileChanger {

    void setAbout(String about);

    void setNotificationSound(@NonNull NotificationSoundType soundType);

    void setAvatar(@NonNull Uri imageUri);

    void setBirthday(@NonNull Calendar birthaday);

    void setGender(@NonNull Gender gender);

    void setLocation(@NonNull Pair<String, String> addressInfo);

    void setPhone(@NonNull String username);

    void setEmail(@NonNull String email);

    void setCoverImage(@NonNull Uri imageUri);

    void setName(@NonNull String name);
}
