/*
 * Presenter–view contract for the profile settings screen. The presenter loads and saves profile
 * fields, takes image picks and dialog results, and tracks notification settings and a pending
 * image URI. The view draws the profile, images, notification state, loading and editable states,
 * and shows errors through ErrorHandlingView.
 */
package com.alnorel.android.screens.profile.settings;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alnorel.android.core.network.entity.user.ServerImage;
import com.alnorel.android.core.network.entity.user.UserProfile;
import com.alnorel.android.domain.data.NotificationSoundType;
import com.alnorel.android.model.types.Gender;
import com.alnorel.android.screens.ErrorHandlingView;
import com.alnorel.android.screens.IPresenter;

import java.util.Calendar;

public class UserProfileSettingsContract {
    public interface Presenter extends IPresenter<UserProfileSettingsContract.View> {

        /**
         * The result arrives as a plain string together with the request code and dialog tag it
         * came back with.
         */
        void onResultReceived(int requestCode, @NonNull String dialogTag, @NonNull String result);

        void loadProfile();

        /**
         * Each save method takes the current profile along with the new value.
         */
        void saveName(@NonNull UserProfile user, @NonNull String name);

        void saveBio(@NonNull UserProfile user, String bio);

        void onImageSelected(@NonNull Uri imageUri);

        void onCoverImageSelected(@NonNull Uri imageUri);

        void saveGender(@NonNull UserProfile user, @NonNull Gender gender);

        void savePhone(@NonNull UserProfile user, @NonNull String phone);

        void saveEmail(@NonNull UserProfile user, @NonNull String email);

        void saveBirthday(@NonNull UserProfile user, @NonNull Calendar birthday);

        @Nullable
        Uri getPendingImageUri();

        /**
         * A boxed Boolean marked non-null, so callers may unbox it without a null check.
         */
        @NonNull
        Boolean areNotificationsEnabled();

        void onNotificationsToggled(boolean enabled);

        void onNotificationSoundChanged(@NonNull NotificationSoundType soundType);

        void onSaveClicked();

        void onScreenOpened();
    }

    public interface View extends ErrorHandlingView {

        void showProfile(@NonNull UserProfile profile);

        void showAvatar(@NonNull ServerImage serverImage);

        void showCoverImage(@NonNull ServerImage serverImage);

        @NonNull
        Context getContext();

        void clearErrors();

        void showLoading(boolean show);

        /**
         * The model itself is non-null, but its soundEnabled flag may still be null.
         */
        void showNotificationSettings(@NonNull NotificationDataModel model);

        void setSaveButtonEnabled(boolean enabled);

        /**
         * Separate from setSaveButtonEnabled, so editing and saving can be switched on and off
         * independently.
         */
        void setEditable(boolean enabled);

        void showNotificationSound(@NonNull NotificationSoundType soundType);
    }
}
