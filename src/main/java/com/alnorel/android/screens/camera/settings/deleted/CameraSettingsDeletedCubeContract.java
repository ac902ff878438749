/*
 * Defines both sides of the deleted-cube screen. The presenter keeps a cube id and disconnects the
 * cube, and the view shows progress, shows errors and closes.
 */
package com.alnorel.android.screens.camera.settings.deleted;

import com.alnorel.android.screens.ErrorHandlingView;
import com.alnorel.android.screens.IPresenter;

interface CameraSettingsDeletedCubeContract {
    interface View extends ErrorHandlingView {

        void closeScreen();

        void showProgress(boolean value);

        void showError(String error);

    }

    interface Presenter extends IPresenter<View> {

        void setCubeId(long cubeId);

        void disconnectCube();

    }
}
