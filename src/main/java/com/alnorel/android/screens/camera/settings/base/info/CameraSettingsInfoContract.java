/*
 * Defines the two sides of a camera settings screen: a Presenter that loads data and takes user
 * choices, and a View that the Presenter drives to show the title, rotation, photo name, toggles,
 * dialogs and results. The Presenter is typed to this View through IPresenter, so the two
 * interfaces must change together.
 */
package com.alnorel.android.screens.camera.settings.base.info;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alnorel.android.model.CubeModel;
import com.alnorel.android.model.UserModel;
import com.alnorel.android.play.PlayActivity;
import com.alnorel.android.screens.ErrorHandlingView;
import com.alnorel.android.screens.IPresenter;
import com.alnorel.android.screens.RetriableView;
import com.alnorel.android.screens.newsetup.DeviceType;

public interface CameraSettingsInfoContract {

    interface Presenter extends IPresenter<View> {
        void load();

        void onPlayerTypeSelected(PlayActivity.PlayerType playerType);

        void setEnabled(boolean enabled);

        boolean isOwner();
        boolean isAudioEnabled();

        @NonNull DeviceType getDeviceType();

        /**
         * The from = 1 bound is an androidx lint annotation, not a run-time check, so nothing at
         * run time stops a zero or negative id from arriving here.
         */
        void setCubeId(@IntRange(from = 1L) long cubeId);
        @IntRange(from = 1L) long getCubeId();

        boolean isConnected();
        boolean isCalibrated();
        boolean isFamilyMember();

        void setCubeName(@NonNull String cubeName);

        /**
         * The annotation allows -360 to 360 inclusive, a full turn either way; like the cube id
         * bound, lint enforces it and run time does not.
         */
        void setRotation(@IntRange(from = -360L, to = 360L) int rotation);
        int getRotation();

        void setPhotoUri(@NonNull Uri uri);

        @NonNull String getSerialNumber();

        void disconnect();

        void reset();
    }

    interface View extends ErrorHandlingView, RetriableView {
        void setLoading(boolean show);
        void setRefreshing(boolean isRefreshing);

        void showSerialNumber(@Nullable String serialNumber);

        void showTitle(@NonNull String title);

        void setCameraEnabled(boolean enable);

        void showSettings(boolean isOwner, boolean isDeviceSettingsEnabled);

        void setAudioEnabled(boolean audio);

        void openPlayer(@NonNull CubeModel cubeModel,
                        @NonNull UserModel userModel,
                        @NonNull PlayActivity.PlayerType playerType);

        void setProgressVisible(boolean progress);

        void onResultReceived(boolean needToFinishActivity, boolean needToFinishAllActivities, @Nullable Intent intent);

        void close();

        void showRotation(int rotation);

        void showPhotoName(@Nullable String photoName);

        @NonNull Context getContext();

        void finishWithResult(int resultCode, @Nullable Intent resultData);

        void setNotifications(boolean isEnabled, boolean showError);

        void setLightEnabled(boolean isEnabled);

        void setButtonsEnabled(boolean isEnabled, boolean visible);

        void showDialog(@NonNull String title, @NonNull String message);
    }

}
