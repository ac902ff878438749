/*
 * Pairs the search screen's presenter and view. The activity drives the Presenter through device
 * type, selection and scan start, pause and stop. The Presenter calls back the View as devices are
 * found and connect, and when scanning restarts or errors occur.
 */
package com.alnorel.android.screens.setup.search;

import android.content.Context;

import com.alnorel.android.model.types.DeviceType;
import com.alnorel.android.screens.IPresenter;

interface SearchForDeviceContract {
    interface Presenter extends IPresenter<View> {
        void setDeviceType(DeviceType deviceType);
        void selectDevice(BTDeviceWrapper device);
        void startScan();
        void pauseScan();
        void stopScan();
    }

    interface View {
        void onDeviceFound(BTDeviceWrapper wrapper);
        void onDeviceConnecting(BTDeviceWrapper device);
        void onDeviceConnected(BTDeviceWrapper wrapper);
        void restartScan();
        void showError(String message);
        Context getContext();
    }
}
