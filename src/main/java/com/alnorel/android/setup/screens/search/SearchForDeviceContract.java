/*
 * Defines the link between the search screen and its presenter. The presenter runs scanning and
 * selection and reports devices back through View, and the view forwards lifecycle and exit
 * events.
 */
package com.alnorel.android.setup.screens.search;

import android.content.Context;

import androidx.annotation.NonNull;

import com.alnorel.android.model.types.DeviceType;
import com.alnorel.android.screens.IPresenter;

interface SearchForDeviceContract {

    interface Presenter extends IPresenter<SearchForDeviceContract.View> {

        void setDeviceType(@NonNull DeviceType deviceType);

        void selectDevice(@NonNull final BTDeviceWrapper device);

        void onResume();

        void onPause();

        void handleExit();
    }

    /**
     * These device callbacks drive the activity's switch from scanning to the device list.
     */
    interface View {
        void onBluetoothDeviceFound(@NonNull final BTDeviceWrapper device);

        void onDeviceChanged(@NonNull final BTDeviceWrapper device);

        void onDeviceRemoved(@NonNull final BTDeviceWrapper device);

        void resetScanning();

        void showMessage(@NonNull String message);

        Context getContext();
    }
}
