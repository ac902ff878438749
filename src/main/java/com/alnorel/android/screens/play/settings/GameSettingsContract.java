/*
 * Defines the two sides of the game settings screen. The Presenter loads and applies GameSettings
 * and reacts to sound and laser toggles and permission results. It pushes state back through View
 * setters for checked, visible, enabled and busy flags, plus progress and messages. The View also
 * answers the AudioPermissionHandler calls, and the Presenter is an IPresenter typed on this View.
 */
package com.alnorel.android.screens.play.settings;

import androidx.annotation.NonNull;

import com.alnorel.android.screens.IPresenter;
import com.alnorel.android.screens.play.settings.audiopermission.AudioPermissionHandler;

public interface GameSettingsContract {
    interface View extends AudioPermissionHandler {
        void setSoundAndLaserState(boolean soundState, boolean laserState);

        void setSoundChecked(boolean isChecked);
        void setLaserChecked(boolean isChecked);

        void setSoundVisible(boolean visible);
        void setLaserVisible(boolean visible);

        void setSoundEnabledState(boolean enabled, boolean animate);
        void setLaserEnabledState(boolean enabled, boolean animate);
        void setSoundVisibleState(boolean isBusy, boolean animate);
        void setLaserVisibleState(boolean isBusy, boolean animate);

        void setProgressVisible(boolean isVisible);

        void showPermissionRationale();
        void showMessage(@NonNull String message);
        void showErrorMessage(@NonNull String message);
    }

    interface Presenter extends IPresenter<View> {
        void load();
        void applySettings(@NonNull GameSettings settings);

        // Permission
        void onPermissionGranted();
        void onPermissionDenied();

        void setSoundEnabled(boolean enabled);
        void setLaserEnabled(boolean enabled);

        // User Interaction
        void onSettingsChanged(boolean isSoundChecked, boolean isLaserChecked);
        void setLaserAndSoundEnabled(boolean enabled, boolean isSound);
    }
}
