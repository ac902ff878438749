/*
 * Defines the view and presenter pair shared by the pet camera settings screens. View receives the
 * UI state the presenter pushes, and Presenter exposes the loading, identity and feature queries
 * the view calls back. Extending contracts narrow Presenter's type parameter to their own View, so
 * presenter code can reach the wider view.
 */
package com.alnorel.android.screens.camera.settings.base.petc;

import android.content.Context;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alnorel.android.common.old.cubeapi.entity.config.NightVisionConfig;
import com.alnorel.android.model.CubeModel;
import com.alnorel.android.screens.ErrorHandlingView;
import com.alnorel.android.screens.IPresenter;
import com.alnorel.android.screens.RetriableView;
import com.alnorel.android.screens.newsetup.DeviceType;

public interface BaseCameraSettingsPetcContract {

    interface View extends ErrorHandlingView, RetriableView {
        void setControlsEnabled(boolean enabled);
        void setAutoPlayVisible(boolean visible);
        void setNightVisionVisible(boolean visible);
        void setSoundControlsVisible(boolean visible, DeviceType deviceType);
        @NonNull Context getContext();
        void setSoundEnabled(boolean soundEnabled);
        /**
         * Volume is a whole percentage from 0 to 100. The presenter derives it by scaling the
         * camera's volume level by 100.
         */
        void setVolume(@IntRange(from = 0, to = 100) int volume);
        void setMicGain(boolean visible, int gain);
        void setCareEnabled(boolean alarmingEnabled);
        void setProgressVisible(boolean visible);
        void setCubeOnline(boolean isOnline);
        void setAlarmEnabled(boolean alarmEnabled);
        void setNightVisionMode(@NonNull NightVisionConfig.Mode nightVisionMode);
        void setAutoPlayEnabled(boolean autoPlayEnabled);
    }

    interface Presenter<TView extends View> extends IPresenter<TView> {

        void markGeofenceFeatureSeen();
        /**
         * With force true, cached data is dropped so everything is fetched again; with false, what
         * is already loaded is reused.
         */
        void reload(boolean force);
        boolean isLegacyNotificationsEnabled();
        boolean isOwner();
        @Nullable CubeModel getCubeModel();
        @NonNull NightVisionConfig.Mode getNightVisionMode();
        GeofenceSettingsConfig getGeofenceSettingsConfig();
        @IntRange(from = 1) long getCubeId();
        boolean hasVideoHistory();
        /**
         * Must be called with a value of at least 1 before reload or getCubeId, because both read
         * the stored id.
         */
        void setCubeId(@IntRange(from = 1) long cubeId);
    }

}
