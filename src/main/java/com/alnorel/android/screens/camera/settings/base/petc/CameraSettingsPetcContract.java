/*
 * Extends the base pet camera settings contract for screens that also control treats, alerts,
 * audio, sensitivity, night vision, light and brightness. The presenter takes the user's changes,
 * and the view shows treat size, count and feed amount.
 */
package com.alnorel.android.screens.camera.settings.base.petc;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import com.alnorel.android.common.old.cubeapi.entity.config.NightVisionConfig;
import com.alnorel.android.screens.camera.settings.base.info.TreatSize;

public interface CameraSettingsPetcContract {

    interface Presenter extends BaseCameraSettingsPetcContract.Presenter<View> {

        void setMotionAlertsEnabled(boolean motionAlertsEnabled);
        void setSoundAlertsEnabled(boolean soundAlertsEnabled);
        void setAudioEnabled(boolean audioEnabled);
        void setSensitivity(int sensitivity);

        void setNightVisionMode(@NonNull NightVisionConfig.Mode mode);
        void setTreatSize(@NonNull TreatSize treatSize);
        /**
         * Feed amount and treat counts are limited to 1 through 4, and brightness to 0 through
         * 100.
         */
        void setFeedAmount(@IntRange(from = 1, to = 4) int amount);
        void dispenseTreat();
        void setLightEnabled(boolean enabled);
        void setBrightness(@IntRange(from = 0, to = 100) int value);

        void resetToDefaults();

    }

    interface View extends BaseCameraSettingsPetcContract.View {

        void showTreatSize(@NonNull TreatSize size);
        void showFeedAmount(@IntRange(from = 1, to = 4) int amount);
        void showSelectedTreatSize(@NonNull TreatSize size);
        void showTreatCount(@IntRange(from = 1, to = 4) int gridLimit);

    }

}
