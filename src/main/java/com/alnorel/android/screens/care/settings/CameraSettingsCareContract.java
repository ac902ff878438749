/*
 * Defines how the camera care settings screen and its presenter talk to each other. The view
 * offers display setters and enable toggles; the presenter takes the cube id, loads care info,
 * reports whether the sound trigger is on, and applies trigger changes.
 */
package com.alnorel.android.screens.care.settings;

import com.alnorel.android.screens.ErrorHandlingView;
import com.alnorel.android.screens.IPresenter;
import com.alnorel.android.screens.care.model.Subscription;

interface CameraSettingsCareContract {
    interface View extends ErrorHandlingView {
        void showSubscription(Subscription subscription);
        void setControlsEnabled(boolean enabled);
        /**
         * true selects the sound-trigger texts; false selects the motion-trigger texts.
         */
        void setTriggerLabels(boolean soundTrigger);
        void setGameTriggerChecked(boolean isChecked);
        void setRecordTriggerEnabled(boolean enabled);
        void setGameTriggerEnabled(boolean enabled);
    }

    interface Presenter extends IPresenter<View> {
        void setCubeId(long cubeId);
        boolean isSoundTriggerEnabled();
        void loadCareInfo();
        void setSoundTriggerEnabled(boolean soundTriggerEnabled);
        void setGameTriggerEnabled(boolean gameTriggerEnabled);
    }
}
