/*
 * Pairs the firmware info view with its presenter. The presenter needs a notification id of at
 * least 1 before it loads. The view receives four display strings and also inherits error handling
 * and progress hiding.
 */
package com.alnorel.android.screens.camera.settings.firmware;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import com.alnorel.android.screens.ErrorHandlingView;
import com.alnorel.android.screens.IPresenter;

interface FirmwareInfoContract {
    interface View extends ErrorHandlingView {
        void showFirmwareInfo(@NonNull String title,
                              @NonNull String description,
                              @NonNull String date,
                              @NonNull String version);
    }

    interface Presenter extends IPresenter<View> {
        void loadFirmwareInfo();
        /**
         * Must be called before loadFirmwareInfo, which checks the stored id.
         */
        void setNotificationId(@IntRange(from=1) final long notificationId);
    }
}
